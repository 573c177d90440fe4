/*
 * Process-wide singleton that stands in for whichever theme the preferences select and forwards
 * every theme hook to it. Because getResources, getPackageName and getUniqueName return the
 * current theme's values, inherited helpers such as getDrawableById resolve ids against that
 * theme. refreshTheme swaps the current theme and resets the per-theme state: cached icons, the
 * dot-indicator decision and its drawable. Around the forwarding it supplies app fallbacks for
 * dock bar, drawer background, all-apps button, dots and folder icon, adds a badge to one of the
 * app's own icons, and sets the wallpaper.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.baidu.launcherex.app.ThemeWallpaperManager;
import com.baidu.launcherin.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Adaptor / Dispatcher of Theme.
 */
public final class ThemeDispatcher extends BaseTheme {

    /**
     * Everything theme-specific is forwarded to currentTheme. getPackageName and getUniqueName are
     * the current theme's, not the constant given to super.
     */
    private static final String logTag = ToastUtil.getLogTag(ThemeDispatcher.class);

    private static ThemeDispatcher instance = null;

    private boolean initialized = false;
    /**
     * Maps a component's string form to a WeakReference of its icon, so entries whose drawable has
     * been collected are rebuilt on lookup.
     */
    private final HashMap iconCache;
    /**
     * True once the theme button has been clicked; while false, the app's theme-wallpaper entry
     * gets the decor overlay.
     */
    private Boolean hideDecor = false;
    private BaseTheme currentTheme;
    // theme usability!!
    private Boolean themeUsable = null;
    private Drawable indicatorDrawable = null;
    private final Drawable selectedDot;

    private ThemeDispatcher(final Context context) {
        super(context, "com.baidu.launcherex.theme.default", null);

        this.iconCache = new HashMap();
        this.hideDecor = ThemePreferences.getInstance(context).isThemeButtonClicked();

        this.selectedDot = this.context.getResources().getDrawable(R.drawable.pager_dot_selected);
        // The default theme is installed before refreshTheme so getUniqueName has a theme to
        // compare against; initialized is set only afterwards, so this first switch reports false.
        this.currentTheme = ThemeLoader.getDefaultTheme(context);
        this.refreshTheme();
        this.initialized = true;
    }

    public static ThemeDispatcher getInstance(final Context context) {
        // Creation is checked again inside the lock so concurrent first callers build one
        // instance; contexts passed to later calls are ignored.
        if (instance == null) {
            // set the singleton
            synchronized (ThemeDispatcher.class) {
                if (instance == null) {
                    instance = new ThemeDispatcher(context);
                }
            }
        }
        return instance;
    }

    /**
     * Switches to the theme stored in the preferences when it differs from the current one.
     * @return true if the theme changed after initialization
     */
    public final boolean refreshTheme() {
        String uniqueName = ThemePreferences.getInstance(this.context).getThemeUniqueName();
        boolean activated = false;
        // Nothing is loaded when the stored name already equals the current one.
        if (!this.getUniqueName().equals(uniqueName)) {
            Log.i(logTag, "theme unique name is: " + uniqueName);
            BaseTheme theme = ThemeLoader.getTheme(this.context, uniqueName);
            // If the loader yields a theme with the current unique name, the old theme and its
            // caches are kept.
            if (!this.getUniqueName().equals(theme.getUniqueName())) {
                this.currentTheme = theme;
                // Icons, the indicator decision and its drawable all came from the old theme, so
                // each is reset and rebuilt lazily.
                this.iconCache.clear();
                this.themeUsable = null;
                this.indicatorDrawable = null;
                if (this.initialized) {
                    activated = true;
                }
            }
        }
        return activated;
    }

    @Override
    protected final String getPackageName() {
        return this.currentTheme.getPackageName();
    }

    /**
     * "<package>#<name>" for one of the app's own themes, which shares the app's package.
     */
    @Override
    protected final String getUniqueName() {
        return this.currentTheme.getUniqueName();
    }

    @Override
    public final Resources getResources() {
        return this.currentTheme.getResources();
    }

    public final boolean isCurrentThemeUsable() {
        return ThemeLoader.isValidTheme(this.currentTheme);
    }
    
    @Override
    public final boolean hasCustomLayout() {
        return this.currentTheme.hasCustomLayout();
    }

    /**
     * @return indicator drawable
     */
    public final Drawable getDotDrawable(final boolean selected, final int index) {
        // initially test the capability of the theme!
        if (this.themeUsable == null) {
            // The first call decides for the current theme: both the indicator id and the
            // per-index drawable must resolve, tested with the index passed in that call.
            this.indicatorDrawable = this.getDrawableById(this.currentTheme.getIndicatorId());
            final Drawable anotherDrawable = this.getIndicatorDrawable(index);
            if (this.indicatorDrawable != null && anotherDrawable != null) {
                this.themeUsable = true;
            } else {
                this.themeUsable = false;
                this.indicatorDrawable = this.context.getResources().getDrawable(R.drawable.pager_dot_normal);
            }
        }
        // Usable theme: selected gives the per-index theme drawable, unselected the theme's
        // indicator. Otherwise the app's selected and normal dots are used.
        return this.themeUsable.booleanValue() ? (selected ? this.getIndicatorDrawable(index) : indicatorDrawable)
                : (selected ? this.selectedDot : this.indicatorDrawable);
    }

    @Override
    public final int getWallpaperId() {
        return this.currentTheme.getWallpaperId();
    }

    @Override
    public final Drawable getActivityIcon(final ActivityInfo info) {
        final ComponentName component = new ComponentName(info.packageName, info.name);
        final String key = component.toString();
        WeakReference wr = (WeakReference) this.iconCache.get(key);
        Drawable draw = (wr == null) ? null : (Drawable) wr.get();
        if (draw == null) {
            try {
            	draw = this.currentTheme.getActivityIcon(info);
            } catch (Exception e) {
                // An exception in the theme's lookup is logged and the system default icon is used
                // instead.
                Log.w(this.currentTheme.getClass().getSimpleName(), "Error getting icon: " + e.getMessage());
                draw = getDefaultIcon();
            }
            
            if (draw != null) {
            	
                // The badge goes only on the app's own ThemeWallpaperManager entry, only while
                // hideDecor is false and only when the icon is a BitmapDrawable whose bitmap it is
                // overlaid on.
                if (!hideDecor && ThemeWallpaperManager.class.getName().equals(component.getClassName()) &&
                    this.context.getPackageName().equals(component.getPackageName()) && draw instanceof BitmapDrawable) {
                	
                    final Resources res = this.context.getResources();
                    
                    Bitmap bitmap = BitmapUtils.overlayBitmap(
                        ((BitmapDrawable) draw).getBitmap(),
                        ((BitmapDrawable) res.getDrawable(R.drawable.icon_decor_new)).getBitmap()
                    );
                    
					draw = new BitmapDrawable(res, bitmap);
                }
                // The cached icon is the badged one, which is why clearDecorFlag must drop this
                // entry.
                wr = new WeakReference(draw);
                this.iconCache.put(key, wr);
            }
        }
        return draw;
    }

    @Override
    protected final int getAllAppsButtonId() {
        return this.currentTheme.getAllAppsButtonId();
    }

    @Override
    protected final Drawable getThemedDrawable(final Resources res, final int iconId) {
        return this.currentTheme.getThemedDrawable(res, iconId);
    }

    @Override
    protected final int getDockBarId() {
        int id = this.currentTheme.getDockBarId();
        // A theme without a dock bar (id 0) gets the app's dock_bar drawable.
        return id > 0 ? id : R.drawable.dock_bar;
    }

    @Override
    protected final int getDrawerBackgroundId() {
        return this.currentTheme.getDrawerBackgroundId();
    }

    @Override
    protected final int getIndicatorId() {
        return this.currentTheme.getIndicatorId();
    }
    
    @Override
    protected final Drawable getIndicatorDrawable(final int index) {
        return this.currentTheme.getIndicatorDrawable(index);
    }
    
    @Override
    protected final Bitmap loadPreview() {
        return this.currentTheme.loadPreview();
    }

    public final boolean clearDecorFlag() {
        boolean set = false;
        if (!this.hideDecor) {
            // The click is persisted so hideDecor starts true on later launches, and the cached
            // badged icon is removed so the next lookup builds it plain; only the first call
            // returns true.
            ThemePreferences.getInstance(this.context).setThemeButtonClicked(true);
            this.hideDecor = true;
            ComponentName component = new ComponentName(this.context.getPackageName(), ThemeWallpaperManager.class.getName());
            this.iconCache.remove(component.toString());
            set = true;
        }
        return set;
    }

    public final void setWallpaperFromTheme() {
        try {
            int id = this.currentTheme.getWallpaperId();
            // Only positive ids are opened; the raw stream is closed even if setStream throws, and
            // any failure is swallowed.
            if (id > 0) {
                InputStream is = this.currentTheme.getResources().openRawResource(id);
                if (is != null) {
                    WallpaperManager wm = (WallpaperManager) this.context.getSystemService(Context.WALLPAPER_SERVICE);
                    try {
                        wm.setStream(is);
                    } finally {
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    
    public final void applyDrawerBackground(final View drawer) {
        final Drawable background = this.getDrawableById(this.getDrawerBackgroundId());
        // A missing drawer background falls back to a solid color from the app's resources.
        BaseTheme.applyBackground(drawer, background == null
                ? new ColorDrawable(this.context.getResources().getColor(R.color.drawer_bg_color)) : background);
    }
  
    public final void applyBackgroundAsync(final View view) {
        // The dock bar lookup and apply happen in a BackgroundApplier handed to ToastUtil.post
        // rather than during this call.
        ToastUtil.post(new BackgroundApplier(this, view));
    }

    public final Drawable getAllAppsButton() {
        Drawable drawable = this.getDrawableById(this.getAllAppsButtonId());
        return (drawable == null) ? this.context.getResources().getDrawable(R.drawable.all_apps_button) : drawable;
    }
    
    public static Resources getThemeResources(final PackageManager pm, final String themeId) {
        Resources resource = null;
        try {
            resource = pm.getResourcesForApplication(themeId);
        } catch (final PackageManager.NameNotFoundException ignore) {
        }
        return resource;
    }
    
    @Override
    public final Drawable getDefaultFolderIcon() {
        final Drawable defaultIcon = this.currentTheme.getDefaultFolderIcon();
        // A theme returning null for the folder icon gets the app's default ring drawable from
        // BaseTheme.
        return defaultIcon == null ? super.getDefaultFolderIcon() : defaultIcon;
    }

}

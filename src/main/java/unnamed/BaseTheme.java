/*
 * Abstract base for launcher themes that holds the context, package name and Resources a theme
 * reads from, and builds shared helpers on abstract hooks its subclasses fill in. Preview and
 * thumbnail bitmaps come from loadPreview and sit in soft references, so they are rebuilt whenever
 * the system has reclaimed them. Activity icons go through getThemedDrawable first, then the
 * owning app's icon, then the system default. The name and id loaders resolve drawables through
 * getResources and getPackageName, which subclasses may override, and return null on any failure
 * instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.baidu.launcherex.app.LauncherApp;
import com.baidu.launcherin.R;

import java.lang.ref.SoftReference;

public abstract class BaseTheme {
    /**
     * Soft references hold the full preview and the last scaled thumbnail; a cleared reference
     * only costs a reload.
     */
    private SoftReference cachedPreview = null;
    private SoftReference cachedThumb = null;

    final Context context;
    private final String packageName;
    private final Resources resources;

    protected BaseTheme(final Context context, final String packageName, Resources resources) {
    	LauncherApp app=LauncherApp.getInstance();
        // A null context falls back to the application instance and a null Resources to that
        // context's own resources, so a theme built without them reads from the app itself.
        this.context = (context == null) ? app : context;
        this.packageName = packageName;
        this.resources = (resources == null) ? this.context.getResources() : resources;
    }

    /**
     * @return an identifier that should be unique
     */
    protected String getUniqueName() {
        return getPackageName();
    }

    /**
     * @return theme's package name
     */
    protected String getPackageName() {
        return this.packageName;
    }

    public Resources getResources() {
        return this.resources;
    }

    /**
     * @return true if the theme has specific layout
     */
    public boolean hasCustomLayout() {
        return false;
    }

    public Drawable getDefaultFolderIcon() {
        return this.context.getResources().getDrawable(R.drawable.portal_ring_inner_holo);
    }

    /**
     * @return a thumbnail of the theme
     */
    public final Drawable getThumbnail(int thumbWidth, int thumbHeight) {
        Bitmap thumb = this.cachedThumb != null ? (Bitmap) this.cachedThumb.get() : null;
        // A cached thumbnail is reused only at the exact requested size; asking for 96x96 after
        // 72x72 drops it and rescales the preview.
        if (thumb != null && (thumbWidth != thumb.getWidth() || thumbHeight != thumb.getHeight())) {
            this.cachedThumb.clear();
            thumb = null;
        }
        if (thumb == null) {
    		Bitmap preview = loadPreviewBitmap();
    		Log.i(ToastUtil.getLogTag(getClass()), "Thumb width is: " + thumbWidth + "; height is: " + thumbHeight);
    		// The thumbnail is scaled from the cached preview, so both share a single preview
    		// decode.
    		thumb = BitmapUtils.scaleBitmap(preview, thumbWidth, thumbHeight, false);
    		cachedThumb = new SoftReference(thumb);
    	}
		return new BitmapDrawable(thumb);
    }

    /**
     * @return the preview of this theme
     */
    public final Drawable getPreviewDrawable() {
    	Bitmap preview = loadPreviewBitmap();
        return new BitmapDrawable(preview);
    }

    private final Bitmap loadPreviewBitmap() {
        Bitmap preview = this.cachedPreview != null ? (Bitmap) this.cachedPreview.get() : null;
        if (null == preview) {
            // The subclass's preview is tried first; when it yields null, the app's bundled
            // preview1 drawable is decoded instead, and either result is cached.
            preview = this.loadPreview();
            if (null == preview) {
				preview = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.preview1);
            }
            cachedPreview = new SoftReference(preview);
        }
        return preview;
    }

    /**
     * Get icon by specified ActivityInfo
     */
    protected Drawable getActivityIcon(final ActivityInfo info) {
    	Resources resource = null;
        Drawable draw = null;
        
        try {
            // A package that cannot be found leaves resource null, which skips straight to the
            // system default icon.
            resource = context.getPackageManager().getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
        
        if (resource != null) {
            int iconId = info.getIconResource();
            if (iconId != 0) {
                // Subclasses may return null from getThemedDrawable to decline, in which case the
                // app's own icon is loaded through the package manager; an icon id of 0 skips
                // both.
                draw = getThemedDrawable(resource, iconId);
            	if (draw == null) {
            		draw = info.loadIcon(context.getPackageManager());
            	}
            }
        }
        if (draw == null) {
            draw = getDefaultIcon();
        }
        return draw;
    }

    protected static Drawable getDefaultIcon() {
        return Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon);
    }

    protected final Bitmap loadBitmap(final String name) {
        Bitmap bmp = null;
        try {
            if (ToastUtil.isNotEmpty(name)) {
                // getIdentifier returns 0 for an unknown name, which here yields null rather than
                // an exception.
                int resId = this.getResources().getIdentifier(name, "drawable", this.getPackageName());
                if (resId != 0) {
                    bmp = BitmapFactory.decodeResource(this.getResources(), resId);
                }
            }
        } catch (Exception e) {
        }
        return bmp;
    }

    protected final Bitmap decodeBitmapRes(final int id) {
        Bitmap bmp = null;
        if (id != 0) {
            try {
                bmp = BitmapFactory.decodeResource(this.getResources(), id);
            } catch (Exception e) {
            }
        }
        return bmp;
    }

    protected final Drawable loadDrawable(final String name) {
        Drawable draw = null;
        try {
            if (ToastUtil.isNotEmpty(name)) {
                int resId = this.getResources().getIdentifier(name, "drawable", this.getPackageName());
                if (resId != 0) {
                        draw = this.getResources().getDrawable(resId);
                }
            }
        } catch (Exception e) {
        }
        return draw;
    }
    
    protected final Drawable getDrawableById(int id) {
        Drawable draw = null;
        if (id != 0) {
            try {
                draw = this.getResources().getDrawable(id);
            } catch (Exception e) {
            }
        }
        return draw;
    }

    protected static final void applyBackground(final View view, final Drawable to) {
        Drawable from = view.getBackground();
        // Nothing happens when the view already shows the same drawable object.
        if (to != from) {
            view.setBackgroundDrawable(to);
			// After the swap, the old background's bitmap is recycled unless the new drawable
			// wraps that very bitmap, which would still be on screen.
			boolean reused = from instanceof BitmapDrawable
					&& to instanceof BitmapDrawable
					&& ((BitmapDrawable) from).getBitmap() == ((BitmapDrawable) to).getBitmap();
            if (!reused) {
				if (from != null) {
					if (from instanceof BitmapDrawable) {
						((BitmapDrawable) from).getBitmap().recycle();
					}
				}
            }
        }
    }

    /**
     * Hooks each concrete theme implements; getDrawableById turns an id of 0 into null, so
     * returning 0 makes callers use their fallbacks.
     */
    protected abstract Bitmap loadPreview();
    protected abstract int getAllAppsButtonId();
    protected abstract int getDockBarId();
    protected abstract int getDrawerBackgroundId();
    protected abstract int getIndicatorId();
    protected abstract Drawable getIndicatorDrawable(int index);
    public abstract int getWallpaperId();
    protected abstract Drawable getThemedDrawable(Resources res, int iconId);
}

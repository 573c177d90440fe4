/*
 * Theme from a drawable pack that composes icons itself: each app icon is masked and layered
 * between a back and a front image picked at random from matched pairs. The constructor loads the
 * mask and all back/front pairs once; a failure there leaves the theme not ready, and
 * getThemedDrawable then returns null so BaseTheme falls back to the app's own icon.
 * getActivityIcon first looks for a prebuilt drawable named after a known dialer or the app's
 * package. Indicators, folder icon and preview are loaded lazily by name, the first two cached in
 * fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class DxIconTheme extends BaseTheme {
    /**
     * random, mask and both icon lists are set together with ready = true; loadIcons nulls them
     * all on failure, so they must not be read while ready is false.
     */
    private Random random;
    private boolean ready = false;
    private Bitmap mask;
    /**
     * backIcons and frontIcons grow together, so index i in one matches index i in the other.
     */
    private ArrayList backIcons;
    private ArrayList frontIcons;
    private final int iconSize;

    /**
     * Lower-cased dialer activity class names that all map to the single drawable
     * com_android_contacts2.
     */
    private final HashSet dialerActivities = new HashSet();

    protected DxIconTheme(final Context context, final String packageName, final Resources resources) {
        super(context, packageName, resources);
        backIcons = new ArrayList();
        frontIcons = new ArrayList();

        dialerActivities.add("com.android.contacts.DialtactsActivity".toLowerCase());
        dialerActivities.add("com.android.htcdialer.Dialer".toLowerCase());
        dialerActivities.add("com.sec.android.app.dialertab.DialerTabActivity".toLowerCase());
        dialerActivities.add("com.sonyericsson.android.socialphonebook.DialerEntryActivity".toLowerCase());
        dialerActivities.add("com.android.contacts.activities.DialtactsActivity".toLowerCase());
        dialerActivities.add("com.sec.android.app.contacts.DialerEntryActivity".toLowerCase());
        dialerActivities.add("com.android.htccontacts.DialerTabActivity".toLowerCase());

        // loadIcons needs iconSize, so it is assigned first; every loaded bitmap is scaled to this
        // square size.
        this.iconSize = ScreenUtil.getDefaultIconSize();
        this.loadIcons();
    }

    private void loadIcons() {
        try {
            this.mask = BitmapUtils.scaleBitmap(this.loadBitmap("dx_theme_icon_mask"), this.iconSize, this.iconSize, true);

            this.backIcons = new ArrayList();
            this.frontIcons = new ArrayList();

            this.backIcons.add(BitmapUtils.scaleBitmap(this.loadBitmap("dx_theme_icon_back"), this.iconSize, this.iconSize, true));
            this.frontIcons.add(BitmapUtils.scaleBitmap(this.loadBitmap("dx_theme_icon_front"), this.iconSize, this.iconSize, true));

            // The unsuffixed back/front pair counts as pair 1, so numbered pairs start at 2 and
            // continue while both ids exist and both decode; a gap at _4 means _5 and later are
            // never read.
            int index = 2;
            // An exception among the numbered pairs keeps the pairs loaded so far and still marks
            // the theme ready.
            try {
                while (true) {
                    int backId = this.getResources().getIdentifier("dx_theme_icon_back_" + index, "drawable", this.getPackageName());
                    int frontId = this.getResources().getIdentifier("dx_theme_icon_front_" + index, "drawable", this.getPackageName());
                    
                    if (backId > 0 && frontId > 0) {
                        Bitmap back = this.decodeBitmapRes(backId);
                        Bitmap front = this.decodeBitmapRes(frontId);

                        if (back != null && front != null) {
                            this.backIcons.add(
                                BitmapUtils.scaleBitmap(back, this.iconSize, this.iconSize, true));
                            this.frontIcons.add(
                                BitmapUtils.scaleBitmap(front, this.iconSize, this.iconSize, true));
                            
                            ++index;
                            continue;
                        }
                    }
                    break;
                }
            } catch (Exception ignore) {
            }

            // ready !!
            this.ready = true;
            this.random = new Random();
        } catch (Exception ignore) {
            // A failure on the mask or the first pair disables composing entirely.
            this.ready = false;
            this.mask = null;
            this.backIcons = null;
            this.frontIcons = null;
            this.random = null;
        }
    }

    @Override
    public final Drawable getActivityIcon(final ActivityInfo info) {
        Drawable drawable = null;

        // Matching is case-insensitive because both the set entries and info.name are lower-cased.
        if (this.dialerActivities.contains(info.name.toLowerCase())) {
            drawable = this.loadDrawable("com_android_contacts2");
        }

        if (drawable == null) {
            // The package name becomes a drawable name, e.g. com.example.app looks up
            // com_example_app; only when neither lookup hits does the composed or default icon
            // path run.
            drawable = this.loadDrawable(info.packageName.toLowerCase().replace(".", "_"));
        }

        return (drawable == null) ? super.getActivityIcon(info) : drawable;
    }

    @Override
    public final Drawable getThemedDrawable(final Resources resources, final int iconId) {
        BitmapDrawable drawable = null;
        
        if (this.ready) {
            // Each call builds a fresh iconSize square ARGB bitmap; no composed icon is kept here.
            Bitmap result = Bitmap.createBitmap(this.iconSize, this.iconSize, Bitmap.Config.ARGB_8888);
            Bitmap original = BitmapFactory.decodeResource(resources, iconId, new BitmapFactory.Options());
            // An icon that is no bitmap (an XML or vector drawable) is left to the fallback.
            if (original == null) {
                return null;
            }
            
            // mutable
            Bitmap source = original.copy(Bitmap.Config.ARGB_8888, true);
            original.recycle(); original = null;
            
            Bitmap masked = BitmapUtils.applyMask(source, this.mask);
            
            // One random index selects both back and front, keeping a pair's layers together; the
            // same app may get a different pair on another call.
            int next = this.random.nextInt(this.backIcons.size());
            Bitmap back = (Bitmap) this.backIcons.get(next);
            Bitmap front = (Bitmap) this.frontIcons.get(next);
            
            Canvas canvas = new Canvas(result);
            
            // Layers are drawn at the origin in the order back, masked icon, front, so the front
            // image lies on top of the icon, which lies on the back image.
            result.eraseColor(Color.TRANSPARENT);

            canvas.drawBitmap(back, 0, 0, null);
            canvas.drawBitmap(masked, 0, 0, null);
            canvas.drawBitmap(front, 0, 0, null);
            
            // temp
            masked.recycle(); masked = null;
            
            drawable = new BitmapDrawable(resources, result);
        }
        return drawable;
    }

    @Override
    protected final int getAllAppsButtonId() {
        return this.getResources().getIdentifier("dx_all_apps_button_normal", "drawable", this.getPackageName());
    }

    @Override
    public final int getDockBarId() {
        return this.getResources().getIdentifier("dx_dockbar_backgroud_workspace_port", "drawable", this.getPackageName());
    }

    @Override
    public final int getDrawerBackgroundId() {
        return this.getResources().getIdentifier("dx_drawer_bckground", "drawable", this.getPackageName());
    }
    
    @Override
    public final int getWallpaperId() {
        return this.getResources().getIdentifier("dx_wallpaper01", "drawable", this.getPackageName());
    }

    @Override
    protected final int getIndicatorId() {
        return this.getResources().getIdentifier("screen_indicator_other", "drawable", this.getPackageName());
    }
    
    private final Drawable[] indicators = new Drawable[9];
    private Drawable fallbackIndicator;
    
    @Override
    protected final Drawable getIndicatorDrawable(final int index) {
        Drawable drawable = null;
        
        // Only indices 0 to 8 are served; any other index returns null.
        if (index >= 0 && index < this.indicators.length) {
            if (this.indicators[index] == null) {
                // Index 0 loads screen_indicator_1 and index 8 screen_indicator_9; a missing
                // drawable is retried on the next call because its slot stays null.
                this.indicators[index] = this.loadDrawable("screen_indicator_" + (index + 1));
            }

            drawable = this.indicators[index];
			if (drawable != null) {
				// The first indicator found becomes the fallback for indices whose own drawable is
				// missing; before any is found, a missing index returns null.
				if (this.fallbackIndicator == null) {
					this.fallbackIndicator = drawable;
				}
			} else {
				drawable = this.fallbackIndicator;
			}
        }
        return drawable;
    }

    
    @Override
    protected final Bitmap loadPreview() {
        Bitmap preview = null;
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(this.getResources().getAssets().open("theme.zip"));
            ZipEntry zipEntry = null;
            // theme.zip in the assets is scanned for the first file entry whose name ends in
            // preview1.jpg and decoded straight from the stream; no such entry gives null, and
            // BaseTheme uses its bundled preview.
            while ((zipEntry = zis.getNextEntry()) != null) {
                if (!zipEntry.isDirectory() && zipEntry.getName().endsWith("preview1.jpg")) {
                    preview = BitmapFactory.decodeStream(zis);
                    zis.closeEntry();
                    break;
                }
                zis.closeEntry();
            }
            zis.close();
        } catch (Exception ignore) {
            try {
                zis.closeEntry();
                zis.close();
            } catch (Exception e) {
            }
        }
        return preview;
    }

    private Drawable folderIcon = null;
    
    @Override
    public final Drawable getDefaultFolderIcon() {
        // The folder background is scaled to iconSize once and the same drawable is reused
        // afterwards.
        if (this.folderIcon == null) {
            Bitmap result = this.loadBitmap("ic_launcher_folder_back_v2");
            result = BitmapUtils.scaleBitmap(result, this.iconSize, this.iconSize, true);
            this.folderIcon = new BitmapDrawable(this.getResources(), result);
        }
        return this.folderIcon;
    }

}

/*
 * Theme read from XML assets in a theme package: appfilter.xml maps activity class names to
 * drawable names, and other XML files name the drawables for drawer, wallpaper, indicators, dock
 * bar, all-apps button, folder and preview. The activity map is parsed once, on the first icon
 * request; each other lookup reparses its file through findXmlAttribute and findResourceId, with
 * only the indicator and folder icon cached. Icons are never composed here, so getThemedDrawable
 * declines and activities missing from the map fall back to BaseTheme.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.io.StringReader;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;

/**
 * Theme which maps activities to icons through the asset appfilter.xml and
 * reads its other drawables from asset XML files.
 */
final class XmlIconTheme extends BaseTheme {

    private static final String logTag = ToastUtil.getLogTag(XmlIconTheme.class);

    /**
     * Lower-cased activity class name to drawable name, filled once from appfilter.xml.
     */
    private final Hashtable itemMap = new Hashtable();
    private boolean loaded = false;
    private Drawable indicatorCache = null;
    private Drawable folderCache = null;
    @SuppressWarnings("unused")
	private Drawable homeCache = null;

    protected XmlIconTheme(final Context context, final String packageName, final Resources resources) {
        super(context, packageName, resources);
    }

    @Override
    public final Drawable getActivityIcon(final ActivityInfo info) {
        // loaded is set even when parsing fails, so a broken file is tried only once; the map then
        // holds whatever was read before the error.
        if (!this.loaded) { // load it once
            this.itemMap.clear();

            try {
                InputStream is = this.getResources().getAssets().open("appfilter.xml");
                // The whole asset is read into a string and the stream closed before parsing
                // starts.
                StringReader sr = new StringReader(StreamUtils.readStream(is));
                is.close();

                XmlPullParser xpp = Xml.newPullParser();
                xpp.setInput(sr);

                int evt = xpp.getEventType();
                while (evt != XmlPullParser.END_DOCUMENT) {
                    // Only item tags are read; items with fewer than two attributes are skipped.
                    if (evt == XmlPullParser.START_TAG && "item".equals(xpp.getName())) {
                        // first attribute holds the component, second the drawable name
                        if (xpp.getAttributeCount() >= 2) {
                            String key = xpp.getAttributeValue(0);
                            String fileName = xpp.getAttributeValue(1);

                            // keep the part between '/' and the last '}', or the end without one
                            int end = key.lastIndexOf('}');
                            // For example ComponentInfo{com.example/com.example.Main} becomes
                            // com.example.main; a value without '/' starts at index 0, since
                            // indexOf gives -1.
                            key = key.substring(key.indexOf('/') + 1,
                                    end < 0 ? key.length() : end);
                            // always lower case
                            key = key.toLowerCase();

                            Log.d(logTag, key + " :--> " + fileName);

                            // A later item with the same key replaces the earlier one.
                            this.itemMap.put(key, fileName);
                        }
                    }
                    evt = xpp.next();
                }
            } catch (Exception e) {
                Log.e(logTag, e.getMessage());
                e.printStackTrace();
            }

            this.loaded = true;
        }

        // A class name missing from the map yields a null name, for which loadDrawable returns
        // null, so the base lookup runs.
        Drawable draw = this.loadDrawable((String) this.itemMap.get(info.name.toLowerCase())); // always lower case
        if (draw == null) {
            draw = super.getActivityIcon(info);
        }
        return draw;
    }

    /**
     * Returning null makes BaseTheme use the app's own icon.
     */
    @Override
    public final Drawable getThemedDrawable(final Resources resources, final int iconId) {
        // n/a
        return null;
    }

    @Override
    public final int getDrawerBackgroundId() {
        return findResourceId(this, "app_func_theme.xml", "Wallpaper", "image");
    }

    @Override
    public final int getWallpaperId() {
        return findResourceId(this, "desk.xml", "Desk", "Wallpaper");
    }

    @Override
    protected final int getIndicatorId() {
        return findResourceId(this, "app_func_theme.xml", "Indicator", "indicator_h");
    }
    
    @Override
    protected final Drawable getIndicatorDrawable(final int index) {
        // The current-page indicator is the same for every index and is resolved once; a null
        // result is retried on the next call.
        if (this.indicatorCache == null) {
            this.indicatorCache = this.getDrawableById(
                    findResourceId(this, "app_func_theme.xml", "Indicator", "indicator_h_current"));
        }
        return this.indicatorCache;
    }
    
    @Override
    protected final Bitmap loadPreview() {
        return this.decodeBitmapRes(findResourceId(this, "themecfg.xml", "preview", "img1"));
    }

    @Override
    protected final int getAllAppsButtonId() {
        return findResourceId(this, "app_func_theme.xml", "Home", "unselected");
    }

    @Override
    protected final int getDockBarId() {
        return findResourceId(this, "app_func_theme.xml", "Home", "bg_v_image");
    }

    /** Resolves the drawable id named by an attribute found with {@link #findXmlAttribute}. */
    private static int findResourceId(final BaseTheme theme, final String xmlFileName,
            final String tag, final String attr) {
        // 0 comes back when the attribute is missing or empty or names no drawable, and
        // getDrawableById and decodeBitmapRes treat 0 as absent.
        int resId = 0;
        String attrValue = findXmlAttribute(theme, xmlFileName, tag, attr);
        if (ToastUtil.isNotEmpty(attrValue)) {
            try {
                resId = theme.getResources().getIdentifier(attrValue, "drawable",
                        theme.getPackageName());
            } catch (Exception ignore) {
            }
        }
        return resId;
    }
    
    protected static String findXmlAttribute(final BaseTheme theme, final String xmlFileName,
            final String tag, final String attr) {
        String value = null;
        try {
            // Each call opens and parses the named asset afresh.
            InputStream is = theme.getResources().getAssets().open(xmlFileName);
            StringReader sr = new StringReader(StreamUtils.readStream(is));
            is.close();

            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput(sr);

            int evt = xpp.getEventType();
            while (evt != XmlPullParser.END_DOCUMENT) {
                if (XmlPullParser.START_TAG == evt) {
                    // Tag and attribute names match case-insensitively.
                    if (tag.equalsIgnoreCase(xpp.getName())) {
                        for (int i = 0, l = xpp.getAttributeCount(); i < l; i++) {
                            if (attr.equalsIgnoreCase(xpp.getAttributeName(i))) {
                                value = xpp.getAttributeValue(i);
                                break;
                            }
                        }
                        // The search stops at the first tag with the right name even if it lacks
                        // the attribute, so later tags of that name are never examined and the
                        // result is null.
                        break;
                    }
                }
                evt = xpp.next();
            }
        } catch (Exception e) {
            // Missing files and parse errors are logged and give null.
            Log.e(logTag, e.getMessage());
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public final Drawable getDefaultFolderIcon() {
        // The folder background is decoded once and scaled to the default icon size.
        if (this.folderCache == null) {
            final Bitmap backIcon = this.decodeBitmapRes(
                    findResourceId(this, "app_func_theme.xml", "Foldericon", "bottom"));

            final int width = ScreenUtil.getDefaultIconSize();

            final Bitmap result = BitmapUtils.scaleBitmap(backIcon, width, width, true);

            this.folderCache = new BitmapDrawable(this.getResources(), result);
        }
        return this.folderCache;
    }
}

/*
 * Supplies a launcher theme's drawables, building every resource name as prefix plus a fixed base
 * name, where the prefix is the theme name or empty. The constructor loads three layer bitmaps
 * scaled to the default icon size, and getThemedDrawable composites a bitmap icon between them.
 * Activity icons come from a name map parsed once from the <prefix>appicons.xml asset, falling
 * back to the base theme. The same parse can record the CustomConfig folder_icon flag, which
 * hasCustomLayout reads and getDefaultFolderIcon uses to decide how the folder icon is loaded;
 * several drawables are cached in fields after first use.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import com.baidu.launcherin.R;

import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

public class ThemeIconPack extends BaseTheme
{

    protected ThemeIconPack(Context context, String packageName, Resources resources)
    {
        this(context, packageName, resources, null);
    }

    protected ThemeIconPack(Context context, String packageName, Resources resources, String themeName)
    {
        super(context, packageName, resources);
        // When ToastUtil.isEmpty reports themeName empty, names are looked up with no prefix.
        if(ToastUtil.isEmpty(themeName))
            prefix = "";
        else
            prefix = themeName;
        iconSize = ScreenUtil.getDefaultIconSize();
        // The fallback layer is decoded from the context's own resources, not from the theme's,
        // and every layer that fails to load shares this one object.
        defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_bg_default);
        maskBitmap = loadScaledBitmap(prefix + "ic_bg_mask");
        backBitmap = loadScaledBitmap(prefix + "ic_bg_back");
        preBitmap = loadScaledBitmap(prefix + "ic_bg_pre");
        // A layer that failed to load is the very defaultBitmap object, so these identity checks
        // make hasCustomMasks true when at least one of the three loaded; if only ic_bg_mask
        // exists, the back and pre layers draw the default bitmap.
        if(defaultBitmap != maskBitmap || defaultBitmap != backBitmap || defaultBitmap != preBitmap)
            hasCustomMasks = true;
    }

    @Override
    public final Drawable getActivityIcon(ActivityInfo info)
    {
        Drawable drawable;
        // The map is parsed only on the first call; later calls reuse it.
        loadIconNames();
        // Looks up by the activity's class name; when no drawable results, the base theme's icon
        // is used.
        drawable = loadDrawable((String)iconNames.get(info.name));
        if(drawable == null)
            drawable = super.getActivityIcon(info);
        return drawable;
    }

    @Override
    protected final int getAllAppsButtonId()
    {
        // getIdentifier returns 0 when the theme has no drawable of that name, and the same holds
        // for the other id getters here.
        return getResources().getIdentifier(prefix + "ic_drawer", "drawable", getPackageName());
    }

    @Override
    public final int getDockBarId()
    {
        return getResources().getIdentifier(prefix + "bottom_bar", "drawable", getPackageName());
    }

    @Override
    public final int getDrawerBackgroundId()
    {
        return getResources().getIdentifier(prefix + "drawer_bg", "drawable", getPackageName());
    }

    @Override
    public final int getWallpaperId()
    {
        return getResources().getIdentifier(prefix + "desktop_bg", "drawable", getPackageName());
    }

    @Override
    protected final Drawable getIndicatorDrawable(int index)
    {
        // The index is ignored, so every indicator gets the same cached drawable; while
        // loadDrawable yields null, each call tries again.
        if(selectedScreenCache == null)
            selectedScreenCache = loadDrawable(prefix + "screen_selected");
        return selectedScreenCache;
    }

    @Override
    protected final int getIndicatorId()
    {
        return getResources().getIdentifier(prefix + "screen_normal", "drawable", getPackageName());
    }

    @Override
    public final Drawable getThemedDrawable(Resources resources, int iconId)
    {
        BitmapDrawable themed = null;
        // Without custom masks, or for an icon that is no bitmap (an XML or vector drawable), this
        // returns null.
        if(hasCustomMasks){
            // Composite: background layer, masked icon, then overlay layer
            Bitmap icon = Bitmap.createBitmap(iconSize, iconSize, android.graphics.Bitmap.Config.ARGB_8888);
            Bitmap decoded = BitmapFactory.decodeResource(resources, iconId, new BitmapFactory.Options());
            if(decoded == null)
                return null;
            // Masking works on a mutable ARGB_8888 copy, so the decoded original is recycled as
            // soon as the copy exists.
            Bitmap mutable = decoded.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
            decoded.recycle();
            Bitmap masked = BitmapUtils.applyMask(mutable, maskBitmap);
            Canvas canvas = new Canvas(icon);
            // The canvas is cleared to transparent before any layer is drawn.
            icon.eraseColor(Color.TRANSPARENT);
            // Layers are drawn at the origin in order back, masked icon, pre, so each later layer
            // covers the earlier ones.
            canvas.drawBitmap(backBitmap, 0.0F, 0.0F, null);
            canvas.drawBitmap(masked, 0.0F, 0.0F, null);
            canvas.drawBitmap(preBitmap, 0.0F, 0.0F, null);
            // The masked bitmap can be recycled here because its pixels are already drawn into
            // icon.
            masked.recycle();
            themed = new BitmapDrawable(resources, icon);
        }
        return themed;
    }

    @Override
    protected final Bitmap loadPreview()
    {
        int id = getResources().getIdentifier(prefix + "preview1", "drawable", getPackageName());
        return decodeBitmapRes(id);
    }

    private void loadIconNames()
    {
        // loaded is set even when the parse found nothing, so a missing or malformed appicons.xml
        // is not read again.
        if(!loaded)
        {
            iconNames.clear();
            // Passing this lets the same parse set folderIconFlag from a CustomConfig tag.
            iconNames.putAll(parseIconMap(this, getResources(), prefix, false));
            loaded = true;
        }
    }

    public static boolean addIconKey(HashSet keys, String name)
    {
        // Adds name with "a002_" in front and returns false if that key was already present.
        return keys.add("a002_" + name);
    }

    // Reads <prefix>appicons.xml and maps activity class names (or flattened
    // component names when flatten is set) to icon resource names.
    public static HashMap parseIconMap(ThemeIconPack pack, Resources resources, String prefix, boolean flatten)
    {
        HashMap iconMap = new HashMap();
        try
        {
            // The asset is read whole into a string and the stream closed before parsing starts.
            InputStream in = resources.getAssets().open(prefix + "appicons.xml");
            StringReader reader = new StringReader(StreamUtils.readStream(in));
            in.close();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
            {
                if(event != XmlPullParser.START_TAG)
                    continue;
                String tag = parser.getName();
                // An item with fewer than two attributes is skipped.
                if("item".equals(tag) && parser.getAttributeCount() >= 2)
                {
                    // Attribute order matters: the first is the component text, and the second is
                    // the drawable name, which gets prefix. For "ComponentInfo{com.a/com.a.Main}",
                    // flatten gives the key "com.a/com.a.Main" and no flatten gives "com.a.Main". A
                    // value without '/' or '}' throws.
                    String component = parser.getAttributeValue(0);
                    String drawableName = prefix + parser.getAttributeValue(1);
                    if(flatten)
                    {
                        String packageName = component.substring(1 + component.indexOf('{'), component.indexOf('/'));
                        int start = 1 + component.indexOf('/');
                        int end = component.lastIndexOf('}');
                        ComponentName componentname = new ComponentName(packageName, component.substring(start, end));
                        iconMap.put(componentname.flattenToString(), drawableName);
                    } else
                    {
                        int start = 1 + component.indexOf('/');
                        int end = component.lastIndexOf('}');
                        String className = component.substring(start, end);
                        iconMap.put(className, drawableName);
                    }
                } else
                if(pack != null && "CustomConfig".equalsIgnoreCase(tag))
                {
                    int count = parser.getAttributeCount();
                    for(int i = 0; i < count; i++)
                    {
                        if("folder_icon".equalsIgnoreCase(parser.getAttributeName(i)))
                        {
                            pack.folderIconFlag = ToastUtil.parseBoolean(parser.getAttributeValue(i));
                            break;
                        }
                    }
                }
            }
            return iconMap;
        }
        catch(Exception exception)
        {
        }
        // Reached after any exception, such as a missing asset, bad XML or a malformed component
        // string: the map keeps the entries added before it, so one bad item drops every item
        // after it.
        return iconMap;
    }

    private Bitmap loadScaledBitmap(String name)
    {
        Bitmap bitmap;
        try
        {
            // Any exception while decoding or scaling, or a missing drawable, gives the shared
            // defaultBitmap.
            Bitmap decoded = decodeBitmapRes(getResources().getIdentifier(name, "drawable", getPackageName()));
            // Each layer is scaled to a square of the default icon size so the layers line up when
            // composited.
            bitmap = BitmapUtils.scaleBitmap(decoded, iconSize, iconSize, true);
            if(bitmap == null)
                bitmap = defaultBitmap;
        }
        catch(Exception exception)
        {
            bitmap = defaultBitmap;
        }
        return bitmap;
    }

    @Override
    public final Drawable getDefaultFolderIcon()
    {
        // Once non-null, the folder icon is cached and later settings do not change it.
        if(folderIcon == null)
            if(hasCustomLayout())
                folderIcon = loadDrawable(prefix + "folder_normal");
            else
            {
                // Without a custom layout the folder bitmap is scaled to the icon size; with one,
                // the drawable is used as it loads.
                Bitmap bitmap = BitmapUtils.scaleBitmap(loadBitmap(prefix + "folder_normal"), iconSize, iconSize, true);
                folderIcon = new BitmapDrawable(getResources(), bitmap);
            }
        return folderIcon;
    }

    @Override
    public final boolean hasCustomLayout()
    {
        // null means the flag is still unknown: the icon-map parse may set it, and only if it
        // stays null is the attribute read straight from the XML.
        if(folderIconFlag == null)
        {
            loadIconNames();
            if(folderIconFlag == null)
            {
                String value = XmlIconTheme.findXmlAttribute(this, prefix + "appicons.xml", "CustomConfig", "folder_icon");
                folderIconFlag = ToastUtil.parseBoolean(value);
            }
        }
        return folderIconFlag;
    }

    protected final String prefix;
    private final int iconSize;
    /**
     * With flatten false, keys are activity class names and values are prefixed drawable names.
     */
    private final HashMap iconNames = new HashMap();
    private boolean loaded = false;
    private Boolean folderIconFlag = null;
    private Bitmap defaultBitmap;
    private Bitmap maskBitmap;
    private Bitmap backBitmap;
    private Bitmap preBitmap;
    /**
     * Stays false when all three layers fell back to the default bitmap, and then
     * getThemedDrawable returns null.
     */
    private boolean hasCustomMasks = false;
    private Drawable selectedScreenCache = null;
    protected Drawable folderIcon = null;
    protected Drawable fallbackDrawable = null;
}

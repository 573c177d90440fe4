package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.launcherin.R;

import java.io.File;

/**
 * Server addresses and download folders of the wallpaper browser. Addresses are built on
 * ApiHosts.host. A downloaded wallpaper is kept in the large-picture folder under its name (the
 * item's description), with no extension, as ImageLoader3 writes it; its thumbnail and original
 * lie under the same name in their own folders.
 */
public final class ServerConfig {

    /**
     * Set by the wallpaper main screen from the connection type: 60 on Wi-Fi, 40 on 3G, 30 or 20
     * on 2G.
     */
    public static int networkQuality;

    /**
     * Cached by getSaveDir; reload works it out again.
     */
    private static String saveDir = null;

    private ServerConfig() {
    }

    /**
     * Called on each resume of the wallpaper screen: the folders are worked out again on the next
     * use, in case the storage has changed meanwhile.
     */
    public static void reload() {
        saveDir = null;
    }

    /**
     * The advert and home-cover list, answered as {"data":[...]}.
     */
    public static String getAdvertUrl() {
        return ApiHosts.host + "/wallpaper/advert.php";
    }

    /**
     * Fetches the item's picture into the thumbnail folder unless it is there already, and returns
     * it decoded (null on failure). Blocking; position is the item's place in its list, which does
     * not change what is loaded.
     */
    public static Bitmap loadImage(final ImageItem item, final int position) {
        return ImageLoader3.downloadBitmap(1, AppHolder.getInstance(), ImageFileHelper.resolveUrl(item.getUrl()),
                item.description);
    }

    /**
     * The folder of downloaded wallpapers, ending with '/'.
     */
    public static String getSaveDir() {
        if (saveDir == null) {
            final Context context = AppHolder.getInstance();
            saveDir = StorageUtil.getAppDir(context)
                    + context.getString(R.string.download_large_save_path);
        }
        return saveDir;
    }

    /**
     * The downloaded wallpaper named name; it may not exist.
     */
    public static File getLargeFile(final String name) {
        return new File(getSaveDir() + name);
    }

    /**
     * The downloaded wallpaper named name, or null when it is not there.
     */
    public static File findFile(final Context context, final String name) {
        final File file = getLargeFile(name);
        return file.exists() ? file : null;
    }

    /**
     * Deletes the thumbnail, large picture and original stored under name.
     */
    public static void deleteFiles(final Context context, final String name) {
        StorageUtil.getWallpaperFile(name).delete();
        getLargeFile(name).delete();
        StorageUtil.resolveFile(context, name).delete();
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The wallpaper server's address and the loading of its pictures: list URLs start with serverUrl;
 * picture URLs the server gives may be absolute or start with "/" on the same host.
 */
public final class ImageFileHelper {
    public static String serverUrl = ApiHosts.host + "/wallpaper";
    public static String channelId = "1";

    private ImageFileHelper() {
    }

    /** A picture URL as the server gave it, made absolute. */
    public static String resolveUrl(String url) {
        return url != null && url.startsWith("/") ? ApiHosts.host + url : url;
    }

    public static File getImageFile(String path) {
        return new File(path);
    }

    /** Where a picture of this URL is kept on the device. */
    public static File getFileForUrl(String url) {
        return StorageUtil.getWallpaperFile(UrlKeyUtil.toKey(url));
    }

    /** The bytes at the URL, or null when the request fails. */
    public static byte[] fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
            connection.setConnectTimeout(WallpaperHttpClient.connectTimeout);
            connection.setReadTimeout(WallpaperHttpClient.readTimeout);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            Logger.e("ImageFileHelper", url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Writes fetched bytes to the file; a failed fetch (null) writes nothing. */
    public static boolean saveToFile(byte[] data, File file) {
        if (data == null) {
            return false;
        }
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
            return true;
        } catch (Exception e) {
            Logger.e("ImageFileHelper", file + ": " + e);
            return false;
        }
    }

    /** Loads the picture at the URL and hands it (null on failure) to the listener. */
    public static void loadBitmap(String url, BitmapListener listener) {
        byte[] data = fetch(url);
        listener.onBitmapLoaded(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    /**
     * A grid cell's picture, scaled to the cell. A picture kept on the device (a download or a
     * prefetch) is used without the network.
     */
    public static Bitmap loadBitmap(ImageItem item) {
        Bitmap bitmap = null;
        File file = item.description == null || item.description.length() == 0 ? null
                : StorageUtil.getWallpaperFile(item.description);
        if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        if (bitmap == null) {
            byte[] data = fetch(item.getUrl());
            if (data != null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, ImageUtils.getGridItemWidth(), ImageUtils.getGridItemHeight(), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}

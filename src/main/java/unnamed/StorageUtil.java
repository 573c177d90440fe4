package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.baidu.launcherin.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Files of the wallpaper browser and the theme store. Relative paths, such as the
 * download_*_save_path strings (folders ending with '/') plus a file name, are taken below the app
 * directory, which is ImageUtils.getSavePath(): a folder on external storage when it is mounted,
 * the app's data directory otherwise.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /**
     * True when external storage is mounted for reading and writing.
     */
    public static boolean isExternalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app directory, ending with '/'.
     */
    public static String getAppDir(final Context context) {
        return ImageUtils.getSavePath();
    }

    /**
     * The file at path below the app directory. Its folder is created if missing, so the file can
     * be written at once; the file itself is not created.
     */
    public static File getStorageFile(final Context context, final String path) {
        final File file = new File(getAppDir(context) + path);
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * A downloaded wallpaper's file in the source (original picture) folder.
     */
    public static File resolveFile(final Context context, final String name) {
        return getStorageFile(context, context.getString(R.string.download_source_save_path) + name);
    }

    /**
     * Where a wallpaper fetched ahead of time on Wi-Fi is kept: the thumbnail folder, under the
     * item's name.
     */
    public static File getWallpaperFile(final String name) {
        final Context context = AppHolder.getInstance();
        return getStorageFile(context, context.getString(R.string.download_thum_save_path) + name);
    }

    /**
     * True when the wallpaper named name has been downloaded, i.e. ServerConfig.getLargeFile(name)
     * exists.
     */
    public static boolean fileExists(final String name) {
        return ServerConfig.getLargeFile(name).exists();
    }

    /**
     * Cache file of a theme preview image, in the app's cache directory.
     */
    public static File getCacheFile(final Context context, final String key) {
        return new File(context.getCacheDir(), key);
    }

    /**
     * Checks the download folder (a path below the app directory) before the download records are
     * trusted. Returns false when the folder is missing, so the caller clears the records; the
     * folder is then created for new downloads.
     */
    public static boolean checkSavePath(final Context context, final String folder) {
        final File dir = new File(getAppDir(context) + folder);
        if (dir.isDirectory()) {
            return true;
        }
        dir.mkdirs();
        return false;
    }

    /**
     * The line at index line (0 is the first) of a text file, or "" when the file has fewer lines.
     * A missing file throws.
     */
    public static String readFile(final File file, final int line) throws IOException {
        final BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String text = null;
            for (int i = 0; i <= line; i++) {
                text = reader.readLine();
                if (text == null) {
                    return "";
                }
            }
            return text;
        } finally {
            reader.close();
        }
    }

    /**
     * Replaces the file's content with text. A failure is logged, not thrown.
     */
    public static void writeFile(final String text, final File file) {
        try {
            final FileWriter writer = new FileWriter(file, false);
            writer.write(text);
            writer.close();
        } catch (final IOException e) {
            Logger.e("StorageUtil", e.toString());
        }
    }

    /**
     * Decodes the image file shrunk by a power of two while it stays at least width x height, to
     * save memory. Returns null if the file cannot be decoded.
     */
    public static Bitmap decodeSampled(final File file, final int width, final int height) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), opts);
    }
}

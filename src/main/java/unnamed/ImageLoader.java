/*
 * Loads images by cache key from three places in turn: a memory map of soft references, a file in
 * the disk cache, and finally a network download queued on one background thread. loadImage and
 * loadImageWithText return the bitmap at once when either cache has it; otherwise they return null
 * and later hand the result to a handler that calls the caller's callback. downloadImage writes
 * the response body to the cache file, rejects results under 52 bytes, and posts DownloadFailToast
 * on some failures. The loader itself is held only through a soft reference, so its cache and
 * thread may be replaced by a new instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步下载图片
 */

public final class ImageLoader {

    /**
     * Soft, so the garbage collector may clear it under memory pressure; getInstance then builds a
     * fresh loader with an empty memory cache.
     */
    static SoftReference instanceRef = null;

    // 用于在主线程显示下载失败的提示
    public static Handler mainHandler = new MainHandler();

    /**
     * Downloads run one at a time in submission order. The memory cache maps a cache key to a
     * SoftReference of its Bitmap.
     */
    private ExecutorService executor;
    // 缓存下载回来的图片
    HashMap bitmapCache;

    private ImageLoader() {
        this.executor = Executors.newFixedThreadPool(1);  //只用一个线程下载
        this.bitmapCache = new HashMap();
    }

    public static ImageLoader getInstance() {
        ImageLoader _instance = (instanceRef == null) ? null : (ImageLoader)instanceRef.get();
        if (_instance == null) {
            _instance = new ImageLoader();
            instanceRef = new SoftReference(_instance);
        }
        return _instance;
    }

    public final Bitmap loadImage(final Context context, final String cacheKey,
                                  final String imageUrl, final ImageView imageView, final ImageCallback2 imageCallback) {

        // Made before the cache checks and discarded when a cached bitmap is returned; it must be
        // created on a looper thread, normally the UI thread.
        final ImageHandler handler = new ImageHandler(this, imageCallback, imageView);  // 下载完成之后变更UI布局的接口注册
        // 先从cache中获取

        if (this.bitmapCache.containsKey(cacheKey)) { // SoftReference
            // A key whose soft reference was cleared falls through to the disk check, and its
            // entry is overwritten once the bitmap is reloaded.
            final Bitmap bitmap = (Bitmap) ((SoftReference)this.bitmapCache.get(cacheKey))
                    .get();
            if (bitmap != null) {
                return bitmap;
            }
        }

        final File imageFile = StorageUtil.getCacheFile(context, cacheKey); // 判断本地是否已缓存
        if (imageFile.exists()) {
            Bitmap imageBitmap = null;
            try {
                // A 40-byte file is deleted and a download queued; a 2 KB file is decoded.
                final long imageFileSize = getFileSize(imageFile.getPath());
                if (imageFileSize < 52) { // 小于52个字节的文件视为无效文件
                    imageFile.delete();
                } else {
                    // decodeFile returns null for data it cannot decode; the file stays, and the
                    // queued download task then finds it, deletes it and returns no bitmap.
                    imageBitmap = BitmapFactory.decodeFile(imageFile.getPath());
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }

            if (imageBitmap != null) {
                this.bitmapCache.put(cacheKey, new SoftReference(imageBitmap));
                return imageBitmap;
            }
        }

        // Each call queues a task even when the same key is already queued; tasks run in
        // submission order on the one thread.
        this.executor.submit(new DownloadTask(this, context, cacheKey,
                imageUrl, handler));

        // Null means the bitmap may arrive later through the callback, only if the download
        // succeeds.
        return null;
    }

    public final Bitmap loadImageWithText(final Context context, final String cacheKey,
                                          final String imageUrl, final ImageView imageView,
                                          final TextView textView, final String showInforText,
                                          final TextImageCallback imageCallback) {

        // Same lookup as loadImage, but the handler also carries a TextView and text so the
        // callback can update a label with the image.
        final TextImageHandler handler = new TextImageHandler(this, imageCallback, imageView, textView, showInforText);  // 下载完成之后变更UI布局的接口注册
        // 先从cache中获取

        if (this.bitmapCache.containsKey(cacheKey)) { // SoftReference
            final Bitmap bitmap = (Bitmap) ((SoftReference)this.bitmapCache.get(cacheKey))
                    .get();
            if (bitmap != null) {
                return bitmap;
            }
        }

        final File imageFile = StorageUtil.getCacheFile(context, cacheKey); // 判断本地是否已缓存
        if (imageFile.exists()) {
            Bitmap imageBitmap = null;
            try {
                final long imageFileSize = getFileSize(imageFile.getPath());
                if (imageFileSize < 52) { // 小于52个字节的文件视为无效文件
                    imageFile.delete();
                } else {
                    imageBitmap = BitmapFactory.decodeFile(imageFile.getPath());
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }

            if (imageBitmap != null) {
                this.bitmapCache.put(cacheKey, new SoftReference(imageBitmap));
                return imageBitmap;
            }
        }

        this.executor.submit(new DownloadTextTask(this, context, cacheKey,
                imageUrl, handler));

        return null;
    }

    public static Bitmap downloadImage(final Context context,
                                       final String cacheKey, final String imageUrl) {

        final File imageFile = StorageUtil.getCacheFile(context, cacheKey); // 判断本地是否已缓存
        // Only a missing file is downloaded: an existing file at this path is deleted and null
        // returned, so no message is sent for this call.
        if (imageFile.exists()) {
            imageFile.delete();
        } else {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            HttpURLConnection urlConnection = null;

            try {
                final URL url = new URL(imageUrl);

                urlConnection = (HttpURLConnection)url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(20000); // 没有这个的话，可能在InputStream流的时候一直等待，不执行catch那消息
                // 这里设置，在连接建立完成后，如果20s没有接收到服务器发回的数据，则会报连接错误
                urlConnection.connect();
                // Any status other than 200 skips the body, and after the finally block the method
                // returns null.
                final int responseCode = urlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    inputStream = urlConnection.getInputStream();

                    // Overwrites the cache file, the same file loadImage later decodes.
                    outputStream = new FileOutputStream(imageFile);
                    final byte buf[] = new byte[1024];
                    int downloadSize = 0;
                    while (true) {
                        final int numRead = inputStream.read(buf);
                        if (numRead < 0) {
                            break;
                        }
                        outputStream.write(buf, 0, numRead);
                        // Counts bytes written so the size check below needs no file lookup.
                        downloadSize += numRead;
                    }

                    outputStream.flush();
                    outputStream.close();

                    if (downloadSize < 52) { // 小于52个字节的文件视为无效文件
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        return null;
                    } else {
                        return BitmapFactory.decodeFile(imageFile.getPath());
                    }
                }
            } catch (final IOException e) {
                e.printStackTrace();

                // Reads as (message equals the downfailed_errstr string) OR external storage
                // unavailable; either case shows the toast through mainHandler.
                if (e.getMessage() != null
                        && e.getMessage().equals(
                        context.getString(R.string.downfailed_errstr))
                        || !StorageUtil.isExternalAvailable()) {
                    mainHandler.post(new DownloadFailToast(context));
                }

                // Removes a partly written file so a later call does not take it for a cached
                // image.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                return null;
            } catch (final Exception e) {
                // Other exceptions return null without a toast and without deleting the file.
                e.printStackTrace();
                return null;
            } finally {
                // Close failures are swallowed so that disconnect still runs.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (final IOException e) {
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        // Reached when the cache file already existed or the response was not 200.
        return null;
    }

    private static long getFileSize(final String filePath) {

        long theFileSize = 0;

        try {
            final File imageFile = new File(filePath);

            // File.length gives 0 for a missing file, so a missing file counts as too small.
            theFileSize = imageFile.length();

        } catch (final Exception e) {
        }

        return theFileSize;
    }
}

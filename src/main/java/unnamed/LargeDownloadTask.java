package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * Pool task of loadLargeImage: downloads url into the large-picture folder as path, caches the
 * bitmap under "2,path" and posts the request.
 */
final class LargeDownloadTask implements Runnable {
    final ImageLoader3 loader;
    final Context context;
    final String url;
    final String path;
    final LargeImageRequest request;

    LargeDownloadTask(ImageLoader3 loader, Context context, String url, String path, LargeImageRequest request) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.path = path;
        this.request = request;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageLoader3.downloadBitmap(2, this.context, this.url, this.path);
        if (bitmap != null) {
            this.loader.bitmapCache.put("2," + this.path, new SoftReference(bitmap));
        }
        this.request.bitmap = bitmap;
        ImageLoader3.mainHandler.post(this.request);
    }
}

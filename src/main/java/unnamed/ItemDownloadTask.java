package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * Pool task of ImageLoader3's loads: downloads url into the folder of type as path, caches the
 * bitmap under cacheKey (loadDrawableAsync passes null: not cached) and posts the request.
 */
final class ItemDownloadTask implements Runnable {
    final ImageLoader3 loader;
    final int type;
    final Context context;
    final String url;
    final String path;
    final ImageRequest request;
    final String cacheKey;

    ItemDownloadTask(ImageLoader3 loader, int type, Context context, String url, String path,
            ImageRequest request, String cacheKey) {
        this.loader = loader;
        this.type = type;
        this.context = context;
        this.url = url;
        this.path = path;
        this.request = request;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageLoader3.downloadBitmap(this.type, this.context, this.url, this.path);
        if (bitmap != null && this.cacheKey != null) {
            this.loader.bitmapCache.put(this.cacheKey, new SoftReference(bitmap));
        }
        this.request.bitmap = bitmap;
        ImageLoader3.mainHandler.post(this.request);
    }
}

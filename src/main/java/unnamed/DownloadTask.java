/*
 * Background job for ImageLoader.loadImage: it downloads one image into the disk cache, stores the
 * decoded bitmap in the loader's memory cache and hands it to an ImageHandler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class DownloadTask implements Runnable {
    private final Context context;

    private final Handler handler;

    final ImageLoader loader;

    private final String cacheKey;
    private final String imageUrl;

    DownloadTask(ImageLoader loader, final Context context,
                 final String cacheKey, final String imageUrl, final Handler handler) {
        super();
        this.loader = loader;
        this.context = context;
        this.cacheKey = cacheKey;
        this.imageUrl = imageUrl;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Runs on the loader's single download thread; a null result means the download failed or
        // was skipped.
        final Bitmap bitmap = ImageLoader.downloadImage(this.context, cacheKey, this.imageUrl);

        if (bitmap != null) {
            loader.bitmapCache.put(cacheKey, new SoftReference(bitmap));
            // what is 0 and obj is the bitmap; on failure nothing is sent, so the callback never
            // runs.
            final Message message = this.handler.obtainMessage(0, bitmap);
            this.handler.sendMessage(message);
        }
    }

}

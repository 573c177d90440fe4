package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * Pool task of loadSourceImage: downloads the item's original picture into the source folder as
 * path, caches it under "3,path" and posts the request.
 */
final class SourceDownloadTask implements Runnable {
    final ImageLoader3 loader;
    final ImageItem item;
    final Context context;
    final String path;
    final SourceImageRequest request;

    SourceDownloadTask(ImageLoader3 loader, ImageItem item, Context context, String path,
            SourceImageRequest request) {
        this.loader = loader;
        this.item = item;
        this.context = context;
        this.path = path;
        this.request = request;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageLoader3.downloadBitmap(3, this.context,
                ImageFileHelper.resolveUrl(this.item.getUrl()), this.path);
        if (bitmap != null) {
            this.loader.bitmapCache.put("3," + this.path, new SoftReference(bitmap));
        }
        this.request.bitmap = bitmap;
        ImageLoader3.mainHandler.post(this.request);
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * Pool task of loadItemImage: downloads the item's picture into the folder of type as path,
 * caches it under "type,path" and posts the request.
 */
final class ItemDownloadTask implements Runnable {
    final ImageLoader3 loader;
    final int type;
    final ImageItem item;
    final Context context;
    final String path;
    final ItemImageRequest request;

    ItemDownloadTask(ImageLoader3 loader, int type, ImageItem item, Context context, String path,
            ItemImageRequest request) {
        this.loader = loader;
        this.type = type;
        this.item = item;
        this.context = context;
        this.path = path;
        this.request = request;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageLoader3.downloadBitmap(this.type, this.context,
                ImageFileHelper.resolveUrl(this.item.getUrl()), this.path);
        if (bitmap != null) {
            this.loader.bitmapCache.put(this.type + "," + this.path, new SoftReference(bitmap));
        }
        this.request.bitmap = bitmap;
        ImageLoader3.mainHandler.post(this.request);
    }
}

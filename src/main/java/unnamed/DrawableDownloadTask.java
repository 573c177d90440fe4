package unnamed;

import android.content.Context;

/**
 * Pool task of loadDrawableAsync (the viewer's download): fetches the item's picture into the
 * large-picture folder as path, where the downloaded wallpapers are kept, and posts the request.
 */
final class DrawableDownloadTask implements Runnable {
    final ImageLoader3 loader;
    final Context context;
    final ImageItem item;
    final String path;
    final DrawableRequest request;

    DrawableDownloadTask(ImageLoader3 loader, Context context, ImageItem item, String path,
            DrawableRequest request) {
        this.loader = loader;
        this.context = context;
        this.item = item;
        this.path = path;
        this.request = request;
    }

    @Override
    public final void run() {
        this.request.bitmap = ImageLoader3.downloadBitmap(2, this.context,
                ImageFileHelper.resolveUrl(this.item.getUrl()), this.path);
        ImageLoader3.mainHandler.post(this.request);
    }
}

package unnamed;

import android.widget.ImageView;

/**
 * A loadItemImage call waiting for its download; posted to the UI thread by ItemDownloadTask.
 */
final class ItemImageRequest extends ImageRequest {
    final ImageLoader3 loader;
    final ImageCallback callback;
    final ImageItem item;
    final ImageView imageView;

    ItemImageRequest(ImageLoader3 loader, ImageCallback callback, ImageItem item, ImageView imageView) {
        this.loader = loader;
        this.callback = callback;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        this.callback.onItemPicLoaded(this.bitmap, this.item, this.imageView);
    }
}

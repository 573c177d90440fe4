package unnamed;

import android.widget.ImageView;

/**
 * A loadLargeImage call waiting for its download: ItemDownloadTask sets the bitmap and posts this
 * to ImageLoader3.mainHandler, which hands it to the callback.
 */
final class LargeImageRequest extends ImageRequest {
    final ImageLoader3 loader;
    final ImageCallback callback;
    final String path;
    final ImageView imageView;
    final int position;

    LargeImageRequest(ImageLoader3 loader, ImageCallback callback, String path, ImageView imageView, int position) {
        this.loader = loader;
        this.callback = callback;
        this.path = path;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public final void run() {
        this.callback.onPicLoaded(this.bitmap, this.imageView, this.position);
    }
}

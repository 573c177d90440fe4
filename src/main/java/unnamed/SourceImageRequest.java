/*
 * Holds one full-picture request's target (loader, item, image view and list position) until run
 * hands them, with the bitmap field from ImageRequest, to the callback.
 */
package unnamed;

import android.widget.ImageView;

/**
 * A loadSourceImage call waiting for its download; posted to the UI thread by ItemDownloadTask.
 */
final class SourceImageRequest extends ImageRequest {
    final ImageLoader3 loader;
    final FullPicLoadCallback callback;
    final ImageItem item;
    final ImageView imageView;
    final int position;

    SourceImageRequest(ImageLoader3 loader, FullPicLoadCallback callback, ImageItem item, ImageView imageView,
            int position) {
        this.loader = loader;
        this.callback = callback;
        this.item = item;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public final void run() {
        // The fields go back unchanged, so the callback can match the bitmap to the item, view and
        // position it was requested for.
        this.callback.onFullPicLoaded(this.bitmap, this.item, this.imageView, this.position);
    }
}

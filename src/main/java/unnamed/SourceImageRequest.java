package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A loadSourceImage call waiting for its download; posted to the UI thread by SourceDownloadTask.
 */
final class SourceImageRequest implements Runnable {
    final ImageLoader3 loader;
    final FullPicLoadCallback callback;
    final ImageItem item;
    final ImageView imageView;
    final int position;
    Bitmap bitmap;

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
        this.callback.onFullPicLoaded(this.bitmap, this.item, this.imageView, this.position);
    }
}

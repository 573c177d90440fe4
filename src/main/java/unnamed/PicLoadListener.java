/*
 * Fills a large-picture page when ImageLoader3 finishes. A non-null bitmap replaces the view's
 * image and its position becomes the activity's current index. Otherwise a placeholder is chosen
 * by connectivity: variant 3 when offline, variant 1 when connected. onItemPicLoaded does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class PicLoadListener implements ImageCallback {
    final LargePicAdapter adapter;

    PicLoadListener(LargePicAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onItemPicLoaded(Bitmap bitmap, ImageItem item, ImageView view) {
    }

    @Override
    public final void onPicLoaded(Bitmap bitmap, ImageView view, int position) {
        if (bitmap != null) {
            ((ZoomImageView2) view).setImageOfDrawable(bitmap);
            this.adapter.activity.setCurrentIndex(position);
            return;
        }

        if (!NetworkMonitor.getInstance(this.adapter.activity).isConnected()) {
            ((ZoomImageView2) view).setImageOfDrawable(ImageUtils.getPlaceholderBitmap(this.adapter.activity, 3));
            return;
        }

        ((ZoomImageView2) view).setImageOfDrawable(ImageUtils.getPlaceholderBitmap(this.adapter.activity, 1));
    }
}

/*
 * A callback that ignores both load results. LargePicAdapter.preloadItem passes it when fetching
 * an image with no view, so nothing is shown when the load finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class EmptyPicLoadListener implements ImageCallback {
    final LargePicAdapter adapter;

    EmptyPicLoadListener(LargePicAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onItemPicLoaded(Bitmap bitmap, ImageItem item, ImageView view) {
    }

    @Override
    public final void onPicLoaded(Bitmap bitmap, ImageView view, int position) {
    }
}

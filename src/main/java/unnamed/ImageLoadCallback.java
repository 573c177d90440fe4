/*
 * Receives a loaded category bitmap and posts an ImageSetTask to the fragment's handler. This way
 * the ImageView is changed on the handler's thread, not on the thread that did the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageLoadCallback implements BitmapListener {
    final HomeFragment adapterFragment;
    private final CategoryItem item;
    private final ImageView target;

    ImageLoadCallback(HomeFragment adapterFragment, CategoryItem item, ImageView target) {
        super();
        this.adapterFragment = adapterFragment;
        this.item = item;
        this.target = target;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.adapterFragment.handler.post(new ImageSetTask(this, bitmap, item, target));
    }
}

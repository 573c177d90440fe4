/*
 * Runs on the fragment's handler thread and puts a loaded bitmap into its category tile; a null
 * bitmap leaves the placeholder in place. It also clears the item's skipLoad flag, so
 * loadCategoryImage will still accept this item later.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageSetTask implements Runnable {
    final ImageLoadCallback callback;
    private final Bitmap bitmap;
    private final CategoryItem item;
    private final ImageView view;

    ImageSetTask(ImageLoadCallback callback, Bitmap bitmap, CategoryItem item, ImageView view) {
        super();
        this.callback = callback;
        this.bitmap = bitmap;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.bitmap != null) {
            this.item.skipLoad = false;
            this.view.setImageBitmap(this.bitmap);
        }
    }
}

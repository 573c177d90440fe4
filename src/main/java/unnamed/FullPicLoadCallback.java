package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Result of ImageLoader3.loadSourceImage: the original picture of the item at position.
 */
public interface FullPicLoadCallback {
    void onFullPicLoaded(Bitmap bitmap, ImageItem item, ImageView view, int position);
}

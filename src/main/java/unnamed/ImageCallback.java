package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Result of ImageLoader3.loadItemImage (onItemPicLoaded) and loadLargeImage (onPicLoaded), on the
 * UI thread when it comes from a download. The bitmap is null when the picture could not be had.
 */
public interface ImageCallback {
    void onItemPicLoaded(Bitmap bitmap, ImageItem item, ImageView view);

    void onPicLoaded(Bitmap bitmap, ImageView view, int position);
}

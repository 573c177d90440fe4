package unnamed;

import android.graphics.Bitmap;

/**
 * A load of ImageLoader3 waiting for its download: ItemDownloadTask sets the bitmap (null when none
 * came) and posts this to ImageLoader3.mainHandler, which hands it to the callback.
 */
abstract class ImageRequest implements Runnable {
    Bitmap bitmap;
}

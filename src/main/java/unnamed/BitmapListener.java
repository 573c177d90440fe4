/*
 * Callback for a decoded bitmap; ImageLoader2's worker thread calls it.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
}

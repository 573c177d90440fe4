/*
 * Callback that receives a downloaded bitmap together with the ImageView it was requested for.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback2 {
	void onImageLoaded(Bitmap bitmap, ImageView imageView);
}

/*
 * Callback that receives a downloaded bitmap with the ImageView, TextView and text given when it
 * was requested.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

public interface TextImageCallback {
    void onImageLoaded(Bitmap bitmap, ImageView imageView, TextView textView, String text);
}

/*
 * Handler that passes a downloaded bitmap, together with the stored ImageView, TextView and text,
 * to a TextImageCallback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

final class TextImageHandler extends Handler {
    private final TextImageCallback callback;
    private final ImageView imageView;
    private final TextView textView;
    private final String text;

    final ImageLoader loader;

    TextImageHandler(ImageLoader loader, final TextImageCallback callback,
                     final ImageView imageView, final TextView textView, final String text) {
        // Bound to the creating thread's looper, so the callback runs on the thread that called
        // loadImageWithText.
        super();
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public final void handleMessage(final Message message) {
        this.callback.onImageLoaded((Bitmap)message.obj, this.imageView, this.textView, this.text);
    }
}

/*
 * Handler that delivers a downloaded bitmap from a message to an ImageCallback2, along with the
 * target ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageHandler extends Handler {
    private final ImageCallback2 callback;
    private final ImageView imageView;

    final ImageLoader loader;

    ImageHandler(ImageLoader loader, final ImageCallback2 callback,
                 final ImageView imageView) {
        // The no-argument Handler constructor binds to the creating thread's looper, so the
        // callback runs on the thread that called loadImage.
        super();
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public final void handleMessage(final Message message) {
        this.callback.onImageLoaded((Bitmap)message.obj, this.imageView);
    }
}

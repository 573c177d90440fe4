/*
 * Handler that turns message code 1, sent by the gallery's timer task, into a call to the
 * gallery's static advance on this handler's thread; any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.wallpaper.ui.main.YoukuGallery;

public final class GalleryHandler extends Handler {
    final YoukuGallery gallery;

    public GalleryHandler(final YoukuGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                YoukuGallery.advance(this.gallery);
                break;
            default:
                break;
        }
    }
}

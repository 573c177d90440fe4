/*
 * Handler whose messages are ignored; only Runnables posted to it, such as DownloadFailToast, take
 * effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    @Override
    public final void handleMessage(final Message message) {
        @SuppressWarnings("unused")
        final int what = message.what;
    }
}

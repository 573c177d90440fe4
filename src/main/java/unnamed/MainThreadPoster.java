package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from a background thread (advert updates, home copy) back to the UI thread:
 * everything given to it runs on the main looper, in the order it was given.
 */
public final class MainThreadPoster {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadPoster() {
        super();
    }

    public final void post(final Runnable task) {
        this.handler.post(task);
    }
}

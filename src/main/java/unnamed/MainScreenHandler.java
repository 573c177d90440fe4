package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.wallpaper.MainActivity;

/**
 * The wallpaper main screen's handler: onCreate posts 0 (online) or 6 (offline), and either shows
 * the first tab.
 */
public final class MainScreenHandler extends Handler {
    final MainActivity activity;

    public MainScreenHandler(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        if (message.what == 0 || message.what == 6) {
            this.activity.showInitialTab();
        }
    }
}

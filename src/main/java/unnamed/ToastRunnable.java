package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.baidu.launcherin.R;

/**
 * Posted to the UI thread when a download fails: shows downfailed_errstr.
 */
final class ToastRunnable implements Runnable {
    final Context context;

    ToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, R.string.downfailed_errstr, Toast.LENGTH_SHORT).show();
    }
}

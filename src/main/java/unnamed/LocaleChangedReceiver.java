package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Recreates the screen when the system language changes, so that its texts and the app titles
 * are read again in the new language.
 */
public final class LocaleChangedReceiver extends BroadcastReceiver {
    final Activity activity;

    public LocaleChangedReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            Intent restart = this.activity.getIntent();
            this.activity.finish();
            this.activity.startActivity(restart);
        }
    }
}

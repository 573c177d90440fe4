/*
 * Opens the feedback screen from the launcher settings when its preference is tapped.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.android.launcher.MyLauncherSettings;
import com.baidu.launcherex.app.FeedbackActivity;

/**
 * Settings: opens the feedback form.
 */
public final class FeedbackClickListener implements Preference.OnPreferenceClickListener {

    final MyLauncherSettings activity;

    public FeedbackClickListener(MyLauncherSettings activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
        // Returning true marks the click handled, so the preference framework does no default
        // handling of its own.
        return true;
    }
}

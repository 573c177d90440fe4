package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.android.launcher.MyLauncherSettings;
import com.baidu.launcherex.app.AboutActivity;

/**
 * Settings in languages other than Chinese: the help-and-about entry, titled About, opens the about screen.
 */
public final class AboutTitleClickListener implements Preference.OnPreferenceClickListener {

    final MyLauncherSettings activity;

    public AboutTitleClickListener(MyLauncherSettings activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
        return true;
    }
}

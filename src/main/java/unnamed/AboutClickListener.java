package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.android.launcher.MyLauncherHelpAndAboutSettings;
import com.baidu.launcherex.app.AboutActivity;

/**
 * Help and about: opens the about screen.
 */
public final class AboutClickListener implements Preference.OnPreferenceClickListener {

    final MyLauncherHelpAndAboutSettings activity;

    public AboutClickListener(MyLauncherHelpAndAboutSettings activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
        return true;
    }
}

/*
 * Opens the help-and-about settings screen from the main launcher settings when its preference is
 * clicked; that screen in turn offers the guide through GuideClickListener.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.android.launcher.MyLauncherSettings;
import com.android.launcher.MyLauncherHelpAndAboutSettings;

/**
 * Settings in Chinese: the help-and-about entry opens the help and about screen.
 */
public final class HelpClickListener implements Preference.OnPreferenceClickListener {

    final MyLauncherSettings activity;

    public HelpClickListener(MyLauncherSettings activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, MyLauncherHelpAndAboutSettings.class));
        // Returning true marks the click as handled.
        return true;
    }
}

package unnamed;

import android.preference.Preference;

import com.android.launcher.MyLauncherSettings;

/**
 * Settings: asks the home screen for a home copy by raising copy_home, which the launcher
 * listens to, and closes the settings so that the copy chooser shows.
 */
public final class CopyHomeClickListener implements Preference.OnPreferenceClickListener {

    final MyLauncherSettings activity;

    public CopyHomeClickListener(MyLauncherSettings activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ThemePreferences.getInstance(activity).incrementCopyHome();
        activity.finish();
        return true;
    }
}

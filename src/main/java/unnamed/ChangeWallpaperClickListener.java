package unnamed;

import android.preference.Preference;

import com.android.launcher.MyLauncherSettings;

/**
 * Settings: puts the one-key wallpaper change shortcut on the home screen.
 */
public final class ChangeWallpaperClickListener implements Preference.OnPreferenceClickListener {

    final MyLauncherSettings activity;

    public ChangeWallpaperClickListener(MyLauncherSettings activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.installChangeWallpaperShortcut();
        return true;
    }
}

package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.android.launcher.MyLauncherSettings;

/**
 * Settings: the set-default checkbox. A click only opens the set-default dialog; the box keeps
 * showing whether this app is the default home, not the click's toggle.
 */
public final class SetDefaultClickListener implements Preference.OnPreferenceClickListener {

    final MyLauncherSettings activity;
    final CheckBoxPreference checkBox;

    public SetDefaultClickListener(MyLauncherSettings activity, CheckBoxPreference checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        checkBox.setChecked(AdapterUtil.isDefaultLauncher(activity));
        MyLauncherSettings.showSetDefaultDialog(activity);
        return true;
    }
}

/*
 * Handles a tap on the settings' update entry. It reads the UpdateState that an earlier check
 * stored on the settings activity. A newer build found there is offered at once; otherwise a mode
 * 1 UpdateCheckTask asks the server, with a spinner and a closing toast.
 */
package unnamed;

import android.preference.Preference;

import com.android.launcher.MyLauncherSettings;

/**
 * The settings' update entry: offers the newer build already found, else checks now.
 */
public final class UpdateClickListener implements Preference.OnPreferenceClickListener {
    private final MyLauncherSettings settings;

    public UpdateClickListener(MyLauncherSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        UpdateState state = MyLauncherSettings.getUpdateState(this.settings);
        // A stored state that is not newer, or none at all, means a fresh check.
        if (state != null && state.isNewer()) {
            state.offer(this.settings, BaseTheme2.getInstance(this.settings));
        } else {
            new UpdateCheckTask(this.settings, (byte) 1).execute();
        }
        // True marks the click as handled.
        return true;
    }
}

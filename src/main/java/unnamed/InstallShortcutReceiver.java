package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * com.android.launcher.action.INSTALL_SHORTCUT: other apps (and the launcher settings) ask the
 * running launcher to put a shortcut on a free cell.
 */
public final class InstallShortcutReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";
    final HostActivity launcher;

    public InstallShortcutReceiver(HostActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        if (ACTION.equals(data.getAction())) {
            this.launcher.installShortcut(data);
        }
    }
}

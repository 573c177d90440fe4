package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.theme.ThemeOnline;

/**
 * A package was added or removed: reads the installed themes again and marks the online list.
 */
public final class OnlinePackageReceiver extends BroadcastReceiver {
    final ThemeOnline online;

    public OnlinePackageReceiver(ThemeOnline online) {
        this.online = online;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ThemeOnline.reloadThemes(online);
        ThemeManager.getInstance().refreshInstallStates();
        online.refreshThemeList();
    }
}

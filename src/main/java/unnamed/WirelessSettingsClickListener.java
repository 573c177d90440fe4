/*
 * Click handler that opens the system wireless and network settings screen from the online theme
 * screen. That screen stays on the back stack, so going back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.baidu.theme.ThemeOnline;

public final class WirelessSettingsClickListener implements View.OnClickListener {
    final ThemeOnline online;
    
    public WirelessSettingsClickListener(ThemeOnline online) {
        this.online = online;
    }
    
    @Override
    public void onClick(View v) {
        Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        online.startActivity(i);
    }
}

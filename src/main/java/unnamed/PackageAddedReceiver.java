/*
 * On a package install, marks the online theme shown on the detail screen as installed (state 1)
 * in both the button and the item.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.theme.ThemeDetail;

public final class PackageAddedReceiver extends BroadcastReceiver {
    final ThemeDetail detail;
    
    public PackageAddedReceiver(ThemeDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // lastPosition is set when the installer is launched for a downloaded apk. This check ties
        // the broadcast to that same page, and a value of -1 is excluded.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                && (detail.getLastPosition() != -1
                        && detail.getLastPosition() == detail.getPosition())) {
            if (detail.getSource() == 0) {
                detail.getThemeButton().setButtonState(1);
                ThemeItem currentTheme = ThemeManager.getInstance().onlineThemes.getItem(detail.getPosition());
                if (null != currentTheme) {
                    currentTheme.setState(1);
                }
            }
        }
    }
}

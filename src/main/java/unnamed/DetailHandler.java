/*
 * Handles messages on the detail screen's thread. Message 1 refreshes the pager after an online
 * page has loaded. Messages 3, 4 and 5 update the theme button for a download, but only when the
 * message's "index" matches the page being shown and the screen shows online themes (source 0).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.theme.ThemeDetail;

public final class DetailHandler extends Handler {
    final ThemeDetail detail;
    
    public DetailHandler(ThemeDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    detail.adapter.notifyDataSetChanged();
                    // Keeps the screen's count in step with the online list, which grows as
                    // LoadThemesTask appends pages.
                    detail.setCount(ThemeManager.getInstance().onlineThemes.items.size());
                    break;
                case 3:
                    if (msg.getData().getInt("index", 0) == detail.getPosition()) {
                        if (detail.getSource() == 0) {
                            // Button state 4 is downloading, matching ThemeItem's state codes, and
                            // the bar shows the item's stored progress.
                            detail.getThemeButton().setButtonState(4);
                            ThemeItem currentTheme = ThemeManager.getInstance().onlineThemes.getItem(detail.getPosition());
                            if (null != currentTheme) {
                                detail.getThemeButton().setButtonProcess(currentTheme.getProgress());
                            }
                        }
                    }
                    break;
                case 4:
                    if (msg.getData().getInt("index", 0) == detail.getPosition()) {
                        if (detail.getSource() == 0) {
                            // State 5 means the apk is downloaded and ready to install.
                            detail.getThemeButton().setButtonState(5);
                        }
                    }
                    break;
                case 5:
                    if (msg.getData().getInt("index", 0) == detail.getPosition()) {
                        if (detail.getSource() == 0) {
                            // State 0 returns the button to not installed.
                            detail.getThemeButton().setButtonState(0);
                        }
                    }
                    break;                    
                default:   
                    break;
            }
        } catch (Exception e) {
        }
    }
}

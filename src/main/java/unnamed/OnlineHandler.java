/*
 * Receives LoadThemesTask's results on the online list screen. Message 1 clears the screen's
 * loading flag and refreshes the list, and message 2 reports a failed load. Both first hide the
 * loading bar and the list footer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.launcherin.R;
import com.baidu.theme.ThemeOnline;

public final class OnlineHandler extends Handler {
    final ThemeOnline online;
    
    public OnlineHandler(ThemeOnline online) {
        this.online = online;
    }
    
    @Override
    public void handleMessage(Message msg) {
        online.getLoadingBar().setVisibility(View.GONE);
        online.getFooter().setVisibility(View.GONE);
        switch (msg.what) {
            case 1:
                online.isLoading = false;
                online.refreshThemeList();
                break;
            case 2:
                online.isLoading = true;
                // When some themes are already shown, a failed later page only shows a toast. With
                // no list or an empty one, the whole failure view is shown instead.
                if (ThemeManager.getInstance().onlineThemes != null
                        && ThemeManager.getInstance().onlineThemes.items.size() > 0 ) {
                    Toast.makeText(
                            online,
                            online.getResources().getString(R.string.app_network_loadfailed),
                            Toast.LENGTH_SHORT).show();
                } else if (ThemeManager.getInstance().onlineThemes == null) {
                    online.setFailViewVisible(true);
                } else {
                    online.setFailViewVisible(true);
                }                
                break;
            default:
                break;
        }
    }
}

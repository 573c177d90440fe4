/*
 * Retry for the online list: it clears the online list and paging state, shows the loading bar,
 * starts a first load of 24 themes, then hides the failure view.
 */
package unnamed;

import android.view.View;

import com.baidu.theme.ThemeOnline;

public final class RetryClickListener implements View.OnClickListener {
    final ThemeOnline online;
    
    public RetryClickListener(ThemeOnline online) {
        this.online = online;
    }
    
    @Override
    public void onClick(View v) {
        ThemeManager.getInstance().reset();
        online.getLoadingBar().setVisibility(View.VISIBLE);
        ThemeManager.getInstance().loadThemes(true, online.handler);
        online.setFailViewVisible(false);
    }
}

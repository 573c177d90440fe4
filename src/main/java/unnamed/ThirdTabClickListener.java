/*
 * Click handler for the third tab button: passes tab index 2, boxed as an Integer, to the tab
 * bar's notifyListener.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.main.TabBar;

/**
 * 第三个按钮的响应事件
 */
public final class ThirdTabClickListener implements View.OnClickListener {
    final TabBar tabBar;

    public ThirdTabClickListener(final TabBar tabBar) {
        this.tabBar = tabBar;
        
    }

    @Override
    public final void onClick(final View view) {
        this.tabBar.notifyListener(Integer.valueOf(2));

    }
}

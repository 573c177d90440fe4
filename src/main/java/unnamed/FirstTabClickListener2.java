/*
 * Click handler for the first tab button: passes tab index 0, boxed as an Integer, to the tab
 * bar's notifyListener.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.main.TabBar;

/**
 * 第一个按钮的响应事件
 */
public final class FirstTabClickListener2 implements View.OnClickListener {
    final TabBar tabBar;

    public FirstTabClickListener2(final TabBar tabBar) {
        this.tabBar = tabBar;
        
    }

    @Override
    public final void onClick(final View view) {
        this.tabBar.notifyListener(Integer.valueOf(0));

    }
}

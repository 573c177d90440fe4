/*
 * Click handler for the second tab button: passes tab index 1, boxed as an Integer, to the tab
 * bar's notifyListener.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.main.TabBar;

/**
 * 第二个栏目建按钮的响应事件
 */
public final class SecondTabClickListener2 implements View.OnClickListener {
    final TabBar tabBar;

    public SecondTabClickListener2(final TabBar tabBar) {
        this.tabBar = tabBar;
        
    }

    @Override
    public final void onClick(final View view) {
        this.tabBar.notifyListener(Integer.valueOf(1));

    }
}

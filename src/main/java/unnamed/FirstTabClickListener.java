/*
 * Click handler that switches the main activity to its first tab and moves the tab bar's focus to
 * match, so both stay on index 0.
 */
package unnamed;

import android.view.View;

import com.baidu.theme.ThemeMainActivity;

public final class FirstTabClickListener implements View.OnClickListener {
    final ThemeMainActivity main;
    
    public FirstTabClickListener(ThemeMainActivity main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View v) {
        main.tabHostOf().setCurrentTab(0);
        main.tabBarOf().setFocusedButton(0);
    }
}

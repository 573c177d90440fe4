/*
 * Click handler that switches the main activity to its second tab and moves the tab bar's focus to
 * match, at index 1.
 */
package unnamed;

import android.view.View;

import com.baidu.theme.ThemeMainActivity;

public final class SecondTabClickListener implements View.OnClickListener {
    final ThemeMainActivity main;
    
    public SecondTabClickListener(ThemeMainActivity main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View v) {
        main.tabHostOf().setCurrentTab(1);
        main.tabBarOf().setFocusedButton(1);   
    }
}

/*
 * Keeps the detail screen in step with the page the user swipes to: it records the position and
 * updates the arrows and title. For online themes (source 0) it sets the action button from the
 * item's state, hides delete, and asks for the next page near the end of the list. For local
 * themes, the delete button is shown only when the screen reports the theme as installed
 * elsewhere.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.theme.ThemeDetail;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    
    final ThemeDetail detail;
    
    public PageChangeListener(ThemeDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public void onPageSelected(int position) {
        detail.setPosition(position);
        detail.updateArrows();
        if (detail.getSource() == 0) {
            detail.getDeleteButton().setVisibility(View.GONE);
            ThemeItem currentTheme = ThemeManager.getInstance().onlineThemes.getItem(detail.getPosition());
            if (null != currentTheme) {
                detail.getThemeButton().setButtonState(currentTheme.getState());
                // Only a downloading item (state 4) has a progress value to show.
                if (currentTheme.getState() == 4) {
                    detail.getThemeButton().setButtonProcess(currentTheme.getProgress());
                }
                // load the next page when close to the end of the online list
                if (!ThemeManager.getInstance().reachedEnd
                        && position   >= ThemeManager.getInstance().onlineThemes.items.size() - 3) {
                    ThemeManager.getInstance().loadThemes(false, detail.handler);
                }
                detail.getTitleBar().setTitle(currentTheme.getThemeName());
            }
            
        } else {
            ThemeItem currentTheme = ThemeManager.getInstance().localThemes.getItem(detail.getPosition());
            if (null != currentTheme) {
                detail.getTitleBar().setTitle(currentTheme.getThemeName());
            }
            if (detail.isInstalledElsewhere()) {
                detail.getDeleteButton().setVisibility(View.VISIBLE);
            } else {
                detail.getDeleteButton().setVisibility(View.GONE);
            }
            
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

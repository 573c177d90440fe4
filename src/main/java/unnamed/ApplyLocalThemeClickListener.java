/*
 * Click handler that applies the local theme shown at the detail screen's current position: it
 * stores the theme's package name in preferences and in ThemeLocal.currentTheme, shows a
 * confirmation toast, then closes the screen.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherin.R;
import com.baidu.theme.ThemeDetail;
import com.baidu.theme.ThemeLocal;

public final class ApplyLocalThemeClickListener implements View.OnClickListener {
    final ThemeDetail detail;
    
    public ApplyLocalThemeClickListener(ThemeDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public void onClick(View v) {
        try {
            // getItem returns null for an out-of-range position. In that case nothing is saved,
            // but the screen still finishes.
            ThemeItem currentTheme = ThemeManager.getInstance().localThemes.getItem(detail.getPosition());
            if (null != currentTheme) {
                ThemePreferences.getInstance(detail).setThemeUniqueName(currentTheme.getPackageName());
                ThemeLocal.currentTheme = currentTheme.getPackageName();
                ToastUtil.showToast(detail,
                        detail.getString(R.string.change_theme_ok) + currentTheme.getThemeName());
            }
            detail.finish();
        } catch (Exception e) {
        }
    }
}

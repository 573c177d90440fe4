/*
 * Switches the manager's tab host to the second tab and focuses the second tab bar button, setting
 * both to index 1 so the shown content and the highlight agree.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.ThemeWallpaperManager;

public final class SelectSecondTabListener
    implements android.view.View.OnClickListener
{

    public SelectSecondTabListener(ThemeWallpaperManager themewallpapermanager)
    {
        manager = themewallpapermanager;
    }

    @Override
    public final void onClick(View view)
    {
        ThemeWallpaperManager.getTabHost(manager).setCurrentTab(1);
        ThemeWallpaperManager.getTabBar(manager).setFocusedButton(1);
    }

    final ThemeWallpaperManager manager;
}

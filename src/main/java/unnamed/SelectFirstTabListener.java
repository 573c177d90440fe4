/*
 * Switches the manager's tab host to the first tab and focuses the first tab bar button, setting
 * both to index 0 so the shown content and the highlight agree.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.ThemeWallpaperManager;

public final class SelectFirstTabListener
    implements android.view.View.OnClickListener
{

    public SelectFirstTabListener(ThemeWallpaperManager themewallpapermanager)
    {
        manager = themewallpapermanager;
    }

    @Override
    public final void onClick(View view)
    {
        ThemeWallpaperManager.getTabHost(manager).setCurrentTab(0);
        ThemeWallpaperManager.getTabBar(manager).setFocusedButton(0);
    }

    final ThemeWallpaperManager manager;
}

/*
 * A Runnable that asks the app's current launcher, if there is one, to refresh its theme using the
 * launcher's own package name.
 */
package unnamed;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.LauncherApp;
import com.baidu.launcherex.app.ThemeWallpaperManager;

public final class LauncherRefreshTask
    implements Runnable
{

    public LauncherRefreshTask(ThemeWallpaperManager themewallpapermanager)
    {
        manager = themewallpapermanager;
    }

    @Override
    public final void run()
    {
        BaiduLauncher baidulauncher = LauncherApp.getInstance().getLauncher();
        // With no launcher instance, run does nothing.
        if(baidulauncher != null)
            baidulauncher.refreshTheme(baidulauncher.getPackageName());
    }

    final ThemeWallpaperManager manager;
}

package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

/**
 * The workspace menu's wallpaper item: opens the system's wallpaper pickers, then logs it.
 */
public final class ChooseWallpaperClickListener implements View.OnClickListener
{

    public ChooseWallpaperClickListener(BaiduLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view)
    {
        launcher.chooseWallpaper();
        TraceLogger.logEvent(launcher, "17", "TRACE_LABEL_ADD_WIDGET_FROM_DRAWER");
    }

    final BaiduLauncher launcher;
}

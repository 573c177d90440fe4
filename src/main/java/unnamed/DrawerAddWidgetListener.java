package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

/**
 * Adds a widget from the app drawer through the launcher, then logs the action.
 */
public final class DrawerAddWidgetListener implements View.OnClickListener
{

    public DrawerAddWidgetListener(BaiduLauncher baidulauncher)
    {
        launcher = baidulauncher;
    }

    @Override
    public final void onClick(View view)
    {
        launcher.addWidgetFromDrawer();
        TraceLogger.logEvent(launcher, "17", "TRACE_LABEL_ADD_WIDGET_FROM_DRAWER");
    }

    final BaiduLauncher launcher;
}

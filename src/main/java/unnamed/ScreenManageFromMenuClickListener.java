/*
 * Opens the screen manager and logs the same trace id and label as ScreenManageClickListener, so
 * both clicks record the same event.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class ScreenManageFromMenuClickListener implements
		android.view.View.OnClickListener {

	final BaiduLauncher launcher;

	public ScreenManageFromMenuClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		launcher.openScreenManager();
		TraceLogger.logEvent(launcher, "27",
				"TRACE_CLICK_MENU_TO_SCREEN_MANAGE");
	}
}

/*
 * Opens the screen manager from the menu and logs the click under the menu trace label.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class ScreenManageClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public ScreenManageClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		launcher.openScreenManager();
		TraceLogger.logEvent(launcher, "27",
				"TRACE_CLICK_MENU_TO_SCREEN_MANAGE");
	}
}

/*
 * Opens the screen manager from the long-press menu, then logs a trace event under its long-click
 * label.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class LongClickScreenManageListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public LongClickScreenManageListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		launcher.openScreenManager();
		TraceLogger.logEvent(launcher, "34",
				"TRACE_LONG_CLICK_TO_SCREEN_MANAGE");
	}
}

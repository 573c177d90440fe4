/*
 * Opens the system settings screen through the standard settings action, then logs the menu click
 * as a trace event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class SettingsClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public SettingsClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		launcher.startActivity(new Intent("android.settings.SETTINGS"));
		TraceLogger.logEvent(launcher, "32", "TRACE_CLICK_MENU_TO_SETTING");
	}
}

/*
 * Opens the system's application settings screen through its standard intent action, then logs a
 * trace event for the menu click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class AppSettingsClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public AppSettingsClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		launcher.startActivity(new Intent(
				"android.settings.APPLICATION_SETTINGS"));
		TraceLogger.logEvent(launcher, "31",
				"TRACE_CLICK_MENU_TO_APPLICATION");
	}
}

/*
 * Starts the launcher's own settings activity, then logs the menu click as a trace event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.launcher.MyLauncherSettings;
import com.baidu.launcherex.app.BaiduLauncher;

public final class LauncherSettingsClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public LauncherSettingsClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		android.content.Intent intent = new android.content.Intent();
		intent.setClass(launcher, MyLauncherSettings.class);
		// setFlags replaces any earlier flags on the intent with FLAG_ACTIVITY_NEW_TASK alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launcher.startActivity(intent);
		TraceLogger.logEvent(launcher, "6",
				"TRACE_LABEL_CLICK_MENU_TO_BAIDU_SETTINGS");
	}
}

/*
 * Launches the ThemeWallpaperManager activity from the launcher, then logs the menu click as a
 * trace event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.ThemeWallpaperManager;

public final class WallpaperClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public WallpaperClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(launcher, ThemeWallpaperManager.class);
		// setFlags replaces the intent's flags with FLAG_ACTIVITY_NEW_TASK alone before the
		// activity starts.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launcher.startActivity(intent);
		TraceLogger.logEvent(launcher, "5",
				"TRACE_LABEL_CLICK_MENU_TO_WALLPAPER");
	}
}

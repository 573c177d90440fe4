/*
 * Adds the switcher custom widget at the launcher's menu cell and sets the monitor's paused flag.
 * It refreshes widgets when the monitor has not started.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class WidgetSwitcherClickListener implements
		android.view.View.OnClickListener {

	final BaiduLauncher launcher;

	public WidgetSwitcherClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		// findVacantCell is consulted only for a cell at (0, 0), and a false result there adds
		// nothing.
		if (BaiduLauncher.getMenuCell(launcher).cellX != 0
				|| BaiduLauncher.getMenuCell(launcher).cellY != 0
				|| launcher.findVacantCell(BaiduLauncher.getMenuCell(launcher))) {
			launcher.addCustomWidget(BaiduLauncher.getMenuCell(launcher), "custom_widget_switcher");
			MemoryMonitor.getInstance().paused = true;
			if (!MemoryMonitor.getInstance().started) {
				BaiduLauncher.refreshWidgets();
			}
		}
	}
}

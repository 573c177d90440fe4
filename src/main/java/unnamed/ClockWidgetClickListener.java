/*
 * Adds the clock custom widget at the menu cell and sets the monitor's enabled flag. It refreshes
 * widgets when the monitor has not started.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class ClockWidgetClickListener implements
		android.view.View.OnClickListener {

	final BaiduLauncher launcher;

	public ClockWidgetClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		// Because of short-circuiting, findVacantCell runs only when the cell is at (0, 0), and
		// then it decides whether anything is added.
		if (BaiduLauncher.getMenuCell(launcher).cellX != 0 || BaiduLauncher.getMenuCell(launcher).cellY != 0 || launcher.findVacantCell(BaiduLauncher.getMenuCell(launcher))) {
			launcher.addCustomWidget(BaiduLauncher.getMenuCell(launcher), "custom_widget_clock");
			MemoryMonitor.getInstance().enabled = true;
			if (!MemoryMonitor.getInstance().started) {
				BaiduLauncher.refreshWidgets();
			}
		}
	}
}

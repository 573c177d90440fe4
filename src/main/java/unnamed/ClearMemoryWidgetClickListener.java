/*
 * Places the clear-memory custom widget at the launcher's menu cell and sets the monitor's visible
 * flag. It refreshes widgets when the monitor has not started.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class ClearMemoryWidgetClickListener implements
		android.view.View.OnClickListener {

	final BaiduLauncher launcher;

	public ClearMemoryWidgetClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		// A cell at (0, 0) needs findVacantCell to return true; any other position skips that
		// call.
		if (BaiduLauncher.getMenuCell(launcher).cellX != 0
				|| BaiduLauncher.getMenuCell(launcher).cellY != 0
				|| launcher.findVacantCell(BaiduLauncher.getMenuCell(launcher))) {
			launcher.addCustomWidget(BaiduLauncher.getMenuCell(launcher),
					"custom_widget_clear_memory");
			MemoryMonitor.getInstance().visible = true;
			if (!MemoryMonitor.getInstance().started) {
				BaiduLauncher.refreshWidgets();
			}
		}
	}
}

/*
 * Opens the launcher's widget menu for a fresh cell at (0, 0) on the workspace's current screen.
 * Unlike the add-app listeners, it logs no trace event.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class AddItemClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public AddItemClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		CellInfo cellinfo = new CellInfo();
		cellinfo.cellX = 0;
		cellinfo.cellY = 0;
		cellinfo.screen = launcher.workspace.getCurrentScreen();
		launcher.showWidgetMenu(cellinfo);
	}
}

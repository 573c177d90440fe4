/*
 * Logs the add-app click from the options menu. It then opens the workspace menu for a new cell at
 * column 0, row 0, on whichever screen the workspace currently shows.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class AddAppFromMenuClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public AddAppFromMenuClickListener(
			BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		TraceLogger.logEvent(launcher, "21", "TRACE_LABEL_CLICK_ADD_APP_FROM_CUSTOM_OPTIONS_MENU");
		CellInfo cellinfo = new CellInfo();
		cellinfo.cellX = 0;
		cellinfo.cellY = 0;
		cellinfo.screen = launcher.workspace.getCurrentScreen();
		launcher.showWorkspaceMenu(cellinfo);
	}
}

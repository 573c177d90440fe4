/*
 * Logs the add-app click under the same options-menu trace label as AddAppFromMenuClickListener.
 * It then opens the workspace menu for cell (0, 0) on the current screen.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class AddAppFromOptionsClickListener implements
		android.view.View.OnClickListener {

	final BaiduLauncher launcher;

	public AddAppFromOptionsClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		TraceLogger.logEvent(launcher, "21",
				"TRACE_LABEL_CLICK_ADD_APP_FROM_CUSTOM_OPTIONS_MENU");
		CellInfo cellinfo = new CellInfo();
		cellinfo.cellX = 0;
		cellinfo.cellY = 0;
		cellinfo.screen = launcher.workspace.getCurrentScreen();
		launcher.showWorkspaceMenu(cellinfo);
	}
}

/*
 * Handles the add-app click from the context menu. When the launcher finds a vacant cell for its
 * current menu cell, it logs the click and opens the all-apps list with that cell's position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.launcherex.app.AllAppListActivity;
import com.baidu.launcherex.app.BaiduLauncher;

public final class AddAppFromContextMenuClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public AddAppFromContextMenuClickListener(
			BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		// If no vacant cell is found, nothing happens. getMenuCell is called again for each extra,
		// so the extras hold the cell's values as they stand after findVacantCell returns.
		if (launcher.findVacantCell(BaiduLauncher.getMenuCell(launcher))) {
			TraceLogger.logEvent(launcher, "20",
					"TRACE_LABEL_CLICK_ADD_APP_FROM_CUSTOM_CONTEXT_MENU");
			Intent intent = new Intent(launcher, AllAppListActivity.class);
			// cellX, cellY and screen are sent as separate int extras under these keys.
			intent.putExtra("cellX", BaiduLauncher.getMenuCell(launcher).cellX);
			intent.putExtra("cellY", BaiduLauncher.getMenuCell(launcher).cellY);
			intent.putExtra("screen", BaiduLauncher.getMenuCell(launcher).screen);
			launcher.startActivity(intent);
		}
	}
}

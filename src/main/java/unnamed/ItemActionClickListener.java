/*
 * Adds an item at the launcher's menu cell, and returns early when no menu cell is set.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class ItemActionClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public ItemActionClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		if (BaiduLauncher.getMenuCell(launcher) == null)
			return;

		// A cell away from (0, 0) is used as it is; at (0, 0), findVacantCell must first return
		// true.
		if (BaiduLauncher.getMenuCell(launcher).cellX != 0
				|| BaiduLauncher.getMenuCell(launcher).cellY != 0
				|| launcher.findVacantCell(BaiduLauncher.getMenuCell(launcher))) {
			launcher.addItemAtCell(BaiduLauncher.getMenuCell(launcher));
		}
	}
}

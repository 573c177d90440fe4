/*
 * Starts CnActivity from the launcher on each click, with no extras and no trace logging.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class OpenCnClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.BaiduLauncher launcher;

	public OpenCnClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(View view) {
		launcher.startActivity(new Intent(launcher, CnActivity.class));
	}
}

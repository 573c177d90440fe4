/*
 * Closes the dialog whose button was clicked and does nothing else, whatever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.launcherex.app.BaiduLauncher;

public final class DismissClickListener implements
		android.content.DialogInterface.OnClickListener {

	final BaiduLauncher launcher;

	public DismissClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

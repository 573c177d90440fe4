/*
 * On the dialog's button, shows the set-default-launcher dialog and then dismisses the clicked
 * dialog; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.launcher.MyLauncherSettings;
import com.baidu.launcherex.app.BaiduLauncher;

public final class ConfirmClickListener implements
		android.content.DialogInterface.OnClickListener {

	final BaiduLauncher launcher;

	public ConfirmClickListener(BaiduLauncher baidulauncher) {
		launcher = baidulauncher;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		MyLauncherSettings.showSetDefaultDialog(launcher);
		dialoginterface.dismiss();
	}
}

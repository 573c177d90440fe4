package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.LauncherApp;

/**
 * The set-default dialog's left button: starts the system's choice of home (request code 425260,
 * whose result reopens the dialog) and marks the request pending on the launcher, which then
 * toasts success or failure when it comes back to the front.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    final Context context;

    public DialogButtonClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ((Activity) context).startActivityForResult(intent, 425260);
        BaiduLauncher launcher = context instanceof BaiduLauncher ? (BaiduLauncher) context
                : LauncherApp.getInstance().getLauncher();
        if (launcher != null) {
            launcher.setDefaultPending(true);
        }
    }
}

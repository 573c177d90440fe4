/*
 * Builds and shows the non-cancelable spinner progress dialog for a copy. It stores the dialog in
 * the controller's progressDialog, where CopyResultRunnable later dismisses it and clears the
 * field.
 */
package unnamed;

import android.app.ProgressDialog;

import com.baidu.launcherin.R;

final class ProgressDialogShower
    implements Runnable
{

    final ProgressPoster owner;

    ProgressDialogShower(ProgressPoster progressposter)
    {
        owner = progressposter;
    }

    public final void run()
    {
        owner.owner.progressDialog = new ProgressDialog(owner.owner.context);
        owner.owner.progressDialog.setProgressStyle(0);
        owner.owner.progressDialog.setMessage(owner.owner.context.getResources().getString(R.string.home_copying).toString());
        owner.owner.progressDialog.setIndeterminate(false);
        owner.owner.progressDialog.setCancelable(false);
        owner.owner.progressDialog.show();
    }
}

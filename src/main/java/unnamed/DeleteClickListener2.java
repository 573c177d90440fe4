/*
 * Click listener for the delete button that acts only in manager mode, showing a confirm dialog
 * whose buttons get ConfirmDeleteListener2 and CancelDeleteListener, both given this listener to
 * reach the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class DeleteClickListener2 implements View.OnClickListener {

    final LargePiclActivity activity;

    public DeleteClickListener2(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        // In recommend mode the click does nothing and no dialog is shown.
        if (LargePiclActivity.getSourceType(activity) == ListMode.mManager) {

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.delete));
            builder.setMessage(activity.getResources().getString(R.string.codele));
            builder.setPositiveButton(activity.getString(R.string.wallpaper_delete_dialog_confirm),
                    new ConfirmDeleteListener2(this));
            builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                    new CancelDeleteListener(this));
            // show() returns at once; deletion happens later and only if the user presses the
            // confirm button.
            builder.show();
        }
    }
}

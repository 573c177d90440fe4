/*
 * The Cancel handler for the folder rename dialog. It closes the open folder, hides the soft
 * keyboard using the name field's window token, and dismisses the dialog without applying any
 * name.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Listens for the "Cancel" button on a folder rename dialog.
 *
 */
final class RenameDialogDismissListener implements View.OnClickListener {
    final FolderRenameDialog holder;
    private final Dialog dialog;

    RenameDialogDismissListener(final FolderRenameDialog holder, final Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    public final void onClick(final View view) {
        holder.launcher.closeFolder();
        ((InputMethodManager) holder.launcher.getSystemService(Context.INPUT_METHOD_SERVICE)).
            hideSoftInputFromWindow(holder.nameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        dialog.dismiss();
    }
}

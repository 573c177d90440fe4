/*
 * Applies the typed folder name when OK is pressed. It re-fetches the folder from the model by id,
 * sets its title and saves it. Then it updates the icon directly or falls back to a full reload.
 * Whatever was typed, the folder is closed, the keyboard is hidden and the dialog is dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.launcher.FolderIcon;

/**
 * Listens for the "Ok" button on a folder rename dialog.
 *
 */
final class RenameDialogOkListener implements View.OnClickListener {
    private final Dialog dialog;
	final FolderRenameDialog holder;
	
	/**
	 * @param dialog The dialog to dismiss once the new name is applied.
	 */
	RenameDialogOkListener(final FolderRenameDialog holder, final Dialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}
	
	public final void onClick(final View v) {
		final String name = this.holder.nameInput.getText().toString();
		// An empty name skips the rename, but the dialog is still closed below.
		if (!TextUtils.isEmpty(name)) {
			// The title is set on the instance the model holds for this id, not on whatever object
			// the activity held before.
			this.holder.launcher.folderInfo = HostActivity.model.findFolderById(this.holder.launcher.folderInfo.id);
			this.holder.launcher.folderInfo.title = name;
			LauncherModel.updateItemInDatabase(this.holder.launcher,
					this.holder.launcher.folderInfo);
            if (this.holder.launcher.reloadPending) {
                HostActivity.model.reload(false, this.holder.launcher, false, false);
            } else {
                final FolderIcon folderIcon = (FolderIcon) this.holder.launcher.workspace.getViewForTag(this.holder.launcher.folderInfo);
                if (folderIcon != null) {
                    folderIcon.setText(name);
                    this.holder.launcher.getContentLayout().requestLayout();
                } else {
                    this.holder.launcher.reloadPending = true;
                    HostActivity.model.reload(false, this.holder.launcher, false, false);
                 }
		    }
		}
		this.holder.launcher.closeFolder();
		((InputMethodManager)holder.launcher.getSystemService(Context.INPUT_METHOD_SERVICE)).
			hideSoftInputFromWindow(holder.nameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		dialog.dismiss();
	}
}

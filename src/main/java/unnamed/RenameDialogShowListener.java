package unnamed;

import android.content.DialogInterface;

/**
 * Resets the workspace state once the rename dialog is shown.
 *
 */
final class RenameDialogShowListener implements DialogInterface.OnShowListener {
	final FolderRenameDialog holder;

	RenameDialogShowListener(final FolderRenameDialog holder) {
		this.holder = holder;
	}

	/**
	 * Runs whenever the dialog appears, resetting workspace state before a name is typed.
	 */
	public final void onShow(final DialogInterface dialogInterface) {
		this.holder.launcher.workspace.resetState();
	}
}

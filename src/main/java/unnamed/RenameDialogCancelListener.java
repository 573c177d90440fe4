package unnamed;

import android.content.DialogInterface;

/**
 * Listens for the cancel event of a folder rename dialog.
 *
 */
final class RenameDialogCancelListener implements DialogInterface.OnCancelListener {
    final FolderRenameDialog holder;

    RenameDialogCancelListener(final FolderRenameDialog holder) {
        this.holder = holder;
    }

    /**
     * The dialog closes itself on cancel, so only cleanup runs here.
     */
    public final void onCancel(final DialogInterface dialogInterface) {
        holder.launcher.closeFolder();
    }
}

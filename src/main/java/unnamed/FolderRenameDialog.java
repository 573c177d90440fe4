package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.baidu.launcherin.R;

/**
 * The dialog that renames the launcher's folderInfo: its title in an input, OK (left) saves the
 * new one, Cancel (right) and Back leave it.
 */
public final class FolderRenameDialog {

    final HostActivity launcher;
    EditText nameInput;

    public FolderRenameDialog(HostActivity launcher) {
        this.launcher = launcher;
    }

    public final Dialog createDialog() {
        View view = View.inflate(this.launcher, R.layout.rename_dialog, null);
        this.nameInput = (EditText) view.findViewById(R.id.edit_name);
        this.nameInput.setText(this.launcher.folderInfo.title);
        this.nameInput.selectAll();
        Dialog dialog = new Dialog(this.launcher);
        dialog.setTitle(R.string.rename_dialog_title);
        dialog.setContentView(view);
        view.findViewById(R.id.left).setOnClickListener(new RenameDialogOkListener(this, dialog));
        view.findViewById(R.id.right).setOnClickListener(new RenameDialogDismissListener(this, dialog));
        dialog.setOnCancelListener(new RenameDialogCancelListener(this));
        dialog.setOnShowListener(new RenameDialogShowListener(this));
        return dialog;
    }
}

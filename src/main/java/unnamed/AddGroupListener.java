package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.launcher.catalogue.AppInfoMList;

/**
 * OK of the new-group dialog: a named group is added to the catalog and its apps are picked next.
 * An empty name adds nothing.
 */
final class AddGroupListener implements DialogInterface.OnClickListener {
    final HostActivity launcher;
    private final EditText nameInput;

    AddGroupListener(HostActivity launcher, EditText nameInput) {
        this.launcher = launcher;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = this.nameInput.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            int groupId = AppCatalog.getInstance().addGroup(name);
            this.launcher.startActivity(new Intent(this.launcher, AppInfoMList.class)
                    .putExtra(AppInfoMList.EXTRA_GROUP_ID, groupId));
        }
    }
}

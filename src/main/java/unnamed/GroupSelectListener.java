package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.baidu.launcherin.R;

/**
 * A pick in the group list: the new-group entry (-3) asks for the group's name; any other entry
 * shows its apps in the drawer (-1, all apps, is the store of no group).
 */
final class GroupSelectListener implements DialogInterface.OnClickListener {
    final HostActivity launcher;
    private final AppGroupAdapter adapter;

    GroupSelectListener(HostActivity launcher, AppGroupAdapter adapter) {
        this.launcher = launcher;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppGroupItem item = (AppGroupItem) this.adapter.getItem(which);
        if (item.groupId == -3) {
            EditText name = (EditText) View.inflate(this.launcher, R.layout.rename_grp, null);
            new AlertDialog.Builder(this.launcher)
                    .setTitle(R.string.rename_group_title)
                    .setView(name)
                    .setPositiveButton(android.R.string.ok, new AddGroupListener(this.launcher, name))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            this.launcher.showCatalog(true, new CatalogStore(item.groupId));
        }
    }
}

package unnamed;

import android.view.View;

/**
 * A tap on a folder icon opens the folder it is the tag of.
 */
final class FolderIconClickListener implements View.OnClickListener {
    final HostActivity launcher;

    FolderIconClickListener(HostActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        this.launcher.openFolder((FolderInfo) view.getTag());
    }
}

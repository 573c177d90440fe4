package unnamed;

import android.view.View;

import com.android.launcher.CellLayout;

/**
 * A long press on an empty cell of a screen opens the workspace menu for that cell.
 */
public final class WorkspaceLongClickListener implements View.OnLongClickListener {
    final HostActivity launcher;

    public WorkspaceLongClickListener(HostActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onLongClick(View view) {
        CellLayout screen = (CellLayout) view;
        CellInfo cell = screen.getTouchedCell();
        if (cell == null || !screen.isVacant(cell.cellX, cell.cellY, 1, 1)) {
            return false;
        }
        cell.screen = this.launcher.workspace.indexOfChild(screen);
        this.launcher.showWorkspaceMenu(cell);
        return true;
    }
}

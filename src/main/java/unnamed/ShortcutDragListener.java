package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A long press on a shortcut of the workspace while a folder is open drags it; the open folder
 * takes it (Folder), and then the shortcut leaves its cell.
 */
final class ShortcutDragListener implements View.OnLongClickListener, DragSource {
    final HostActivity launcher;
    private View dragView;

    ShortcutDragListener(HostActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!this.launcher.isFolderOpen()) {
            return false;
        }
        this.dragView = view;
        view.startDrag(null, new View.DragShadowBuilder(view), new ObjectPair(this, view.getTag()), 0);
        return true;
    }

    @Override
    public void onDropCompleted(View target, boolean success) {
        if (success && this.dragView.getParent() != null) {
            ((ViewGroup) this.dragView.getParent()).removeView(this.dragView);
        }
        this.dragView = null;
    }
}

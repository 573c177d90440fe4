/*
 * Builds the screen manager grid from the live workspace: the screen count is read from its
 * children on every call, so an added or deleted screen shows once notifyDataSetChanged runs. Each
 * bind gives the tile new ScreenEditClickListeners tied to its position and action, and they reach
 * the workspace and dialog through this adapter.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.launcher.Workspace;
import com.baidu.launcherin.R;

/**
 * The screen manager's tiles: one per screen (tap to go there, the cross to delete it, the home
 * mark on the default one) and, below the limit, one to add a screen.
 */
final class ScreenEditAdapter extends BaseAdapter {
    final HostActivity launcher;
    final Dialog dialog;

    ScreenEditAdapter(HostActivity launcher, Dialog dialog) {
        this.launcher = launcher;
        this.dialog = dialog;
    }

    final int getScreenCount() {
        return this.launcher.workspace.getChildCount();
    }

    @Override
    public int getCount() {
        // With three screens below the limit, positions 0 to 2 are screens and position 3 is the
        // add tile; at the limit no add tile is offered.
        return getScreenCount() < Workspace.MAX_SCREENS ? getScreenCount() + 1 : getScreenCount();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.launcher.getLayoutInflater().inflate(R.layout.screen_edit_item, parent, false);
        }
        // Tile i stands for workspace child i, so any position at or past the screen count is the
        // add tile.
        boolean addTile = position >= getScreenCount();
        TextView preview = (TextView) view.findViewById(R.id.screen_preview);
        // Labels are 1-based: position 0 shows "1".
        preview.setText(addTile ? "+" : String.valueOf(position + 1));
        view.findViewById(R.id.screen_home).setVisibility(!addTile && position == this.launcher.workspace.getDefaultScreen() ? View.VISIBLE : View.INVISIBLE);
        View delete = view.findViewById(R.id.screen_delete);
        delete.setVisibility(addTile ? View.INVISIBLE : View.VISIBLE);
        // Listeners are replaced on every bind because a recycled view may have shown another
        // position; the delete listener is set even on the add tile, whose cross is hidden.
        delete.setOnClickListener(new ScreenEditClickListener(this, position, ScreenEditClickListener.DELETE));
        view.setOnClickListener(new ScreenEditClickListener(this, position, addTile ? ScreenEditClickListener.ADD : ScreenEditClickListener.OPEN));
        return view;
    }
}

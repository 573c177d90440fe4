/*
 * Each instance is tied to one tile position and one of OPEN, ADD or DELETE, fixed when the
 * adapter binds the tile. OPEN switches screen and closes the dialog; ADD and an immediate delete
 * refresh the adapter so the grid shows the new count.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.baidu.launcherin.R;

/**
 * A tap in the screen manager: go to a screen, add one, or delete one (the last one stays; one
 * with items asks first).
 */
final class ScreenEditClickListener implements View.OnClickListener {
    static final int OPEN = 0;
    static final int ADD = 1;
    static final int DELETE = 2;
    final ScreenEditAdapter adapter;
    private final int position;
    private final int action;

    ScreenEditClickListener(ScreenEditAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        HostActivity launcher = this.adapter.launcher;
        if (this.action == OPEN) {
            launcher.workspace.setCurrentScreen(this.position);
            this.adapter.dialog.dismiss();
        } else if (this.action == ADD) {
            // The new screen goes at the index equal to the current count, that is after the last
            // one.
            launcher.workspace.addScreen(launcher.workspace.getChildCount());
            this.adapter.notifyDataSetChanged();
        } else if (this.adapter.getScreenCount() <= 1) {
            Toast.makeText(launcher, R.string.message_cannot_delete_desktop_screen, Toast.LENGTH_SHORT).show();
        } else if (launcher.getCellLayout(this.position).isEmptyScreen()) {
            launcher.deleteScreen(this.position);
            this.adapter.notifyDataSetChanged();
        } else {
            new AlertDialog.Builder(launcher).setTitle(R.string.delete_screen_title)
                    .setMessage(R.string.message_delete_desktop_screen)
                    .setPositiveButton(android.R.string.ok, new DeleteScreenListener(this.adapter, this.position))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }
}

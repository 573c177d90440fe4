package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an app of the all-apps drawer starts it.
 */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final HostActivity launcher;

    DrawerItemClickListener(HostActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.launcher.startActivitySafely(((AppItem) parent.getItemAtPosition(position)).intent);
    }
}

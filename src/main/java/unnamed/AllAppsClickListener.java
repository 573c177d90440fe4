package unnamed;

import android.view.View;

/**
 * The dock's middle button opens the all-apps drawer with every app.
 */
final class AllAppsClickListener implements View.OnClickListener {
    final HostActivity launcher;

    AllAppsClickListener(HostActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        this.launcher.performBindingAction(4, 0);
    }
}

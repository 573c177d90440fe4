package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.baidu.launcherin.R;

/**
 * The drawer's group button: offers the app groups (AppGroupAdapter), all apps and a new group.
 */
final class GroupChooserClickListener implements View.OnClickListener {
    final HostActivity launcher;

    GroupChooserClickListener(HostActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        AppGroupAdapter adapter = new AppGroupAdapter(this.launcher);
        new AlertDialog.Builder(this.launcher)
                .setTitle(R.string.AppGroupChoose)
                .setAdapter(adapter, new GroupSelectListener(this.launcher, adapter))
                .show();
    }
}

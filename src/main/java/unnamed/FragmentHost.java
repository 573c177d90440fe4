package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * BaseActivity's fragment host: knows the activity's TabManager and finds its fragments by tag.
 */
public final class FragmentHost {
    private final FragmentActivity activity;
    TabManager tabManager;

    FragmentHost(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void setTabManager(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    public final Fragment findFragment(String tag) {
        return tag == null ? null : this.activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}

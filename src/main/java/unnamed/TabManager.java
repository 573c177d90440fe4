package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.launcherin.R;

import java.util.HashMap;

/**
 * Switches the main screen's fragments by tag in the container containerBody. Each switch shows a
 * new fragment of the tag's class with the arguments given (the lists keep their data in
 * ImageDataManager and AdvertManager2); a switch put on the back stack (a category's list) is
 * undone by Back.
 */
public final class TabManager implements FragmentManager.OnBackStackChangedListener {
    private final FragmentActivity activity;
    private final HashMap<String, Class<?>> tabs = new HashMap<String, Class<?>>();
    /** Tag of the fragment on screen; null before the first switch. */
    public String currentTag;

    public TabManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void addTab(int index, String tag, Class<?> fragmentClass) {
        this.tabs.put(tag, fragmentClass);
    }

    public final void switchTo(String tag, boolean addToBackStack, Bundle args) {
        FragmentManager manager = this.activity.getSupportFragmentManager();
        if (this.currentTag == null) {
            manager.addOnBackStackChangedListener(this);
        }
        Fragment fragment = Fragment.instantiate(this.activity, this.tabs.get(tag).getName(),
                args != null ? args : new Bundle());
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.containerBody, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        manager.executePendingTransactions();
        this.currentTag = tag;
    }

    /** After Back pops a switch, the fragment left in the container is the current one. */
    @Override
    public final void onBackStackChanged() {
        Fragment shown = this.activity.getSupportFragmentManager().findFragmentById(R.id.containerBody);
        if (shown != null) {
            this.currentTag = shown.getTag();
        }
    }
}

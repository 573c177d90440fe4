package unnamed;

import com.baidu.wallpaper.MainActivity;
import com.baidu.wallpaper.ui.main.TabBar;

/**
 * Listens to the main screen's bars: a tab bar event carries the tab index to select.
 */
public final class MainViewListener implements ItemListener {
    final MainActivity activity;

    public MainViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(ObjectPair pair) {
        if (pair.first instanceof TabBar) {
            this.activity.selectTab((Integer) pair.second);
        }
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * Binds the loaded items on the UI thread, then lets the launcher finish loading.
 */
final class BindFavoritesTask implements Runnable {
    final HostActivity launcher;
    private final ArrayList<ItemInfo> items;

    BindFavoritesTask(HostActivity launcher, ArrayList<ItemInfo> items) {
        this.launcher = launcher;
        this.items = items;
    }

    @Override
    public void run() {
        this.launcher.bindItems(this.items);
    }
}

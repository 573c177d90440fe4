package unnamed;

import android.view.View;

/**
 * A tap on a shortcut or a dock button starts the app its item names.
 */
final class ShortcutClickListener implements View.OnClickListener {
    final HostActivity launcher;

    ShortcutClickListener(HostActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof AppItem && ((AppItem) tag).intent != null) {
            this.launcher.startActivitySafely(((AppItem) tag).intent);
        }
    }
}

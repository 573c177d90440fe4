package unnamed;

import android.view.View;

/**
 * A tap on a shortcut, an advert or a dock button starts the app (or the download) its item
 * names.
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
            // An advert's app joins the downloads, whose installed apps later replace the advert.
            if (((AppItem) tag).itemType == ItemInfo.ITEM_TYPE_ADVERT) {
                AdvertManager.addToDownload(this.launcher, ((AppItem) tag).intent.getStringExtra("advert_package"));
            }
            this.launcher.startActivitySafely(((AppItem) tag).intent);
        }
    }
}

/*
 * Download callback like ItemCallbackListener, except that both toasts are gated by autoNotify and
 * saving the record is gated by external storage availability.
 */
package unnamed;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class ItemCallbackWithToastListener implements DrawableCallback {

    final LargePiclActivity activity;
    /**
     * The only constructor sets this to true, so tracked items always get both toasts.
     */
    private final boolean autoNotify;


    public ItemCallbackWithToastListener(LargePiclActivity activity) {
        this.activity = activity;
        this.autoNotify = true;
    }

    @Override
    public void onItemDownloaded(final ImageItem item) {

        // Only the toast depends on the item being tracked; saving and listener notification
        // happen for every finished item.
        if (LargePiclActivity.getDownloadingList(activity).contains(item)) {
            LargePiclActivity.getDownloadingList(activity).remove(item);
            if (autoNotify) {
                LargePiclActivity.getNoticeToast(activity).setText(
                        activity.getResources().getString(R.string.done));
                LargePiclActivity.getNoticeToast(activity).show();
            }
        }

        // Saving is skipped when external storage is unavailable, but iterateListeners still runs
        // afterwards.
        if (StorageUtil.isExternalAvailable()) {
            activity.saveRecord(item);
        }

        LargePiclActivity.iterateListeners(activity);
    }

    @Override
    public void onItemFailed(final ImageItem item) {

        if (LargePiclActivity.getDownloadingList(activity).contains(item)) {
            NetworkMonitor mNetworkMonitor = NetworkMonitor.getInstance(activity.getBaseContext());
            // With no network the item stays in the downloading list; the failure toast still
            // shows.
            if (mNetworkMonitor.getState() != NetworkMonitor.STATE_NONE) {
                LargePiclActivity.getDownloadingList(activity).remove(item);
            }
            if (autoNotify) {
                LargePiclActivity.getNoticeToast(activity).setText(
                        activity.getResources().getString(R.string.loadfail));
                LargePiclActivity.getNoticeToast(activity).show();
            }
        }
    }
}

/*
 * Download callback that, on success, removes a tracked item from the downloading list with a done
 * toast, then saves the record and calls iterateListeners; on failure it shows a load-failure
 * toast for tracked items.
 */
package unnamed;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class ItemCallbackListener implements DrawableCallback {

    final LargePiclActivity activity;

    public ItemCallbackListener(LargePiclActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemDownloaded(final ImageItem item) {
        if (LargePiclActivity.getDownloadingList(activity).contains(item)) {
            LargePiclActivity.getDownloadingList(activity).remove(item);
            LargePiclActivity.getNoticeToast(activity).setText(
                    activity.getResources().getString(R.string.done));
            LargePiclActivity.getNoticeToast(activity).show();
        }

        // Unlike ItemCallbackWithToastListener, the record is saved without checking external
        // storage, and for every finished item, tracked or not.
        activity.saveRecord(item);
        LargePiclActivity.iterateListeners(activity);
    }

    @Override
    public void onItemFailed(final ImageItem item) {

        if (LargePiclActivity.getDownloadingList(activity).contains(item)) {
            NetworkMonitor mNetworkMonitor = NetworkMonitor.getInstance(activity.getBaseContext());
            // With no network the item is kept in the downloading list, though the toast still
            // shows.
            if (mNetworkMonitor.getState() != NetworkMonitor.STATE_NONE) {
                LargePiclActivity.getDownloadingList(activity).remove(item);
            }
            LargePiclActivity.getNoticeToast(activity).setText(
                    activity.getResources().getString(R.string.loadfail));
            LargePiclActivity.getNoticeToast(activity).show();
        }

    }
}

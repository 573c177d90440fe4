/*
 * Download callback that, on success, sets the wallpaper from the file named by item.description,
 * saves a record when external storage is available and removes the item from the activity's
 * downloading set; on failure it shows a load-failure toast.
 */
package unnamed;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class DownloadCallbackListener implements DrawableCallback {

    final LargePiclActivity activity;

    public DownloadCallbackListener(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDownloaded(final ImageItem item) {
        LargePiclActivity.setWallpaperFromPath(activity, item.description);

        if (StorageUtil.isExternalAvailable()) {
            activity.saveRecord(item);
        }

        activity.removeDownloading(item.description);
    }

    @Override
    public void onItemFailed(final ImageItem item) {

        // Only items still in the downloading list get a toast; failures for any other item are
        // ignored.
        if (LargePiclActivity.getDownloadingList(activity).contains(item)) {
            NetworkMonitor mNetworkMonitor = NetworkMonitor.getInstance(activity.getBaseContext());
            // With no network the item stays in the list; only when some network state is present
            // is the failure treated as final and the item removed.
            if (mNetworkMonitor.getState() != NetworkMonitor.STATE_NONE) {
                LargePiclActivity.getDownloadingList(activity).remove(item);
            }
            LargePiclActivity.getNoticeToast(activity).setText(
                    activity.getResources().getString(R.string.loadfail));
            LargePiclActivity.getNoticeToast(activity).show();
        }
    }
}

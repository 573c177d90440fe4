/*
 * Click listener for the download button, active only in recommend mode. It checks external
 * storage first, then the network, and starts the download only when both are available, otherwise
 * showing the matching toast. Event 1105 with the current URL is reported after every
 * recommend-mode click, whether or not a download started.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class DownloadClickListener implements View.OnClickListener {

    final LargePiclActivity activity;

    public DownloadClickListener(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {

            // Storage is checked first, so with no SD card the no-network toast never shows.
            if (!StorageUtil.isExternalAvailable()) {
                LargePiclActivity.getNoticeToast(activity).setText(
                        activity.getResources().getString(R.string.sdnotice));
                LargePiclActivity.getNoticeToast(activity).show();

            } else {
                NetworkMonitor mNetworkMonitor = NetworkMonitor.getInstance(activity
                        .getBaseContext());
                if (mNetworkMonitor.getState() != NetworkMonitor.STATE_NONE) {
                    LargePiclActivity.startDownload(activity);
                } else {
                    LargePiclActivity.getNoticeToast(activity).setText(
                            activity.getResources().getString(R.string.nonet));
                    LargePiclActivity.getNoticeToast(activity).show();
                }
            }

            EventRecord r = new EventRecord(1105);
            r.url = LargePiclActivity.getCurrentUrl(activity);
            EventReporter.report(r);
        }
    }
}

/*
 * Runnable that loads pending items from the ImageDataManager for the activity's data source: a
 * positive result replaces recommendList with the manager's list and preloads it, zero sets
 * saving, and downloading is cleared afterwards.
 */
package unnamed;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class RecommendLoader implements Runnable {

    final LargePiclActivity activity;

    public RecommendLoader(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final int ret = ImageDataManager.getInstance(LargePiclActivity.getDataSource(activity))
                .loadPending();
        if (ret > 0) {
            activity.recommendList = ImageDataManager.getInstance(LargePiclActivity.getDataSource(activity)).getList();
            activity.preloadRecommend();
        } else if (ret == 0) {
            activity.saving = true;
        }

        // Reset on every path, including a negative loadPending result.
        activity.downloading = false;
    }
}

/*
 * Runnable like RecommendLoader but fixed to data source 0 and rebuilding the list in place: on
 * new items it clears recommendList, puts the banner list first, appends the manager's items, then
 * preloads.
 */
package unnamed;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

import java.util.ArrayList;

public final class RecommendRefreshTask implements Runnable {

    final LargePiclActivity activity;

    public RecommendRefreshTask(final LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final int ret = ImageDataManager.getInstance(0).loadPending();
        if (ret > 0) {
            // The existing list object is emptied and refilled, not replaced; e.g. 2 banners and
            // 10 new items give 12 entries with the banners at 0 and 1.
            activity.recommendList.clear();
            activity.recommendList.addAll(LargePiclActivity.getBannerList(activity));

            ArrayList newRecommond = ImageDataManager.getInstance(0).getList();

            for (int i = 0; i < newRecommond.size(); i++) {
                activity.recommendList.add((ImageItem) newRecommond.get(i));
            }
            activity.preloadRecommend();

        } else if (ret == 0) {
            activity.saving = true;
        }

        activity.downloading = false;
    }
}

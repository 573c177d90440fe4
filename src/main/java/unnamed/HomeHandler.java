/*
 * Drives banner loading for HomeFragment. For message 1001 it starts loadAdverts when nothing is
 * loaded or loading, and sends 1001 again while a load is in progress; once the data is loaded it
 * rebuilds the grid. Any other message refreshes the banner adapter and then rebuilds the grid.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1001) {
            if (!fragment.bannerManager.isLoaded()) {
                if (!fragment.bannerManager.isLoading()) {
                    fragment.bannerManager.loadAdverts(fragment.handler, fragment.getActivity());
                    return;
                } else {
                    fragment.requestBanners();
                    return;
                }
            }
        } else if (fragment.bannerAdapter != null) {
            fragment.bannerAdapter.notifyDataSetChanged();
        }

        fragment.fillCategoriesFromPoster();
    }
}

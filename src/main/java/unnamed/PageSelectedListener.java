/*
 * Gallery selection listener that stores the selected position in the activity and, in recommend
 * mode, does three things: near the list end it starts the show or hide animation depending on the
 * data source, it flags whether the adapter's image for the current index is loaded, and it
 * preloads nearby items at most once per preload interval.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class PageSelectedListener implements AdapterView.OnItemSelectedListener {

    final LargePiclActivity activity;

    public PageSelectedListener(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
                               final int position, final long id) {

        // Stored before any mode check, so manager mode keeps it current too; ShareClickListener
        // reads it to pick the item to share.
        activity.position = position;

        if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {
            // Fires within the last five items: with 20 items, positions 15 to 19 qualify.
            if (activity.position >= activity.recommendList.size() - 5) {
                // Data source 3 starts the show animation; any other source starts the hide
                // animation.
                if (LargePiclActivity.getDataSource(activity) == 3) {
                    activity.startShowAnim();
                } else {
                    activity.startHideAnim();
                }
            }
        }

        if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {

            // imageLoaded is true only when the selection equals getCurrentIndex; any other
            // position resets it to false.
            if (LargePiclActivity.getCurrentIndex(activity) == position) {
                activity.recommendAdapter.imageLoaded = true;
            } else {
                activity.recommendAdapter.imageLoaded = false;
            }
        }


        if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {
            // A position equal to size() is one past the last item; the gallery is then told to
            // select that same position.
            if (activity.position == activity.recommendList.size()) {
                activity.gallery.setSelection(activity.position);
            }

            long now = System.currentTimeMillis();
            long delt = (now - LargePiclActivity.getLastPreloadTime(activity));

            // Preloading is limited to once per getPreloadInterval. Position 10 preloads 13 and 8, and
            // position 0 passes -2 unchanged.
            if (delt > LargePiclActivity.getPreloadInterval(activity)) {

                LargePiclActivity.setLastPreloadTime(activity, now);
                activity.recommendAdapter.preloadItem(position + 3);
                activity.recommendAdapter.preloadItem(position - 2);
            } else {
                // A skipped preload is only logged with the elapsed time.
                Logger.debug("LargePiclActivity--onItemSelected", "sssss" + delt);
            }
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}

/*
 * Throttled click listener that toggles the info view: an accepted click hides it if shown,
 * otherwise reports event 1107 and shows the picture info.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class OverlayToggleClickListener implements View.OnClickListener {
	
	final LargePiclActivity activity;
	
	public OverlayToggleClickListener(LargePiclActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(final View v) {

        final long now = System.currentTimeMillis();
        // Shares the last click time with ThrottledClickListener, so an accepted click on either
        // listener blocks both for getClickInterval.
        if (now - LargePiclActivity.getLastClickTime(activity) >= LargePiclActivity.getClickInterval(activity)) {
            // The time is stored before the toggle, so a hide also counts as the last click; with
            // an interval of 500 ms, clicks at 1000 and 1400 run only the first.
            LargePiclActivity.setLastClickTime(activity, now);
            if (activity.infoView.isShown()) {
            	activity.infoView.setVisibility(View.GONE);
            } else {

                EventReporter.report(new EventRecord(1107));

                if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {
                }
                LargePiclActivity.showPicInfo(activity);
            }
        }
    }
}

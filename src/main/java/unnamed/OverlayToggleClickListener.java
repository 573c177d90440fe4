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
        // Shares the start time with ThrottledClickListener, so an accepted click on either
        // listener blocks both for getHideDelayA.
        if (now - LargePiclActivity.getStartTime(activity) >= LargePiclActivity.getHideDelayA(activity)) {
            LargePiclActivity.setStartTime(activity, now);
            if (activity.infoView.isShown()) {
            	activity.infoView.setVisibility(View.GONE);
            } else {

                // Event 1107 is reported only when the info view opens, not when it closes.
                EventReporter.report(new EventRecord(1107));

                if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {
                }
                LargePiclActivity.showPicInfo(activity);
            }
        }
    }
}

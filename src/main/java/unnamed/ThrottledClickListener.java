package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

/**
 * Hides the info view, but ignores clicks that come sooner than getHideDelayA after the last
 * accepted one.
 */
public final class ThrottledClickListener implements View.OnClickListener {
	
	final LargePiclActivity activity;
	
	public ThrottledClickListener(LargePiclActivity activity) {
		this.activity = activity;
	}


    @Override
    public void onClick(final View v) {
        final long now = System.currentTimeMillis();
        if (now - LargePiclActivity.getStartTime(activity) >= LargePiclActivity.getHideDelayA(activity)) {
            // The start time is shared with OverlayToggleClickListener, so an accepted click here
            // also delays a toggle there.
            LargePiclActivity.setStartTime(activity, now);
            if (activity.infoView.isShown()) {
            	activity.infoView.setVisibility(View.GONE);
            }
        }
    }
}

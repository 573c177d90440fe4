package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

/**
 * Hides the info view, but ignores clicks that come sooner than getClickInterval after the last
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
        if (now - LargePiclActivity.getLastClickTime(activity) >= LargePiclActivity.getClickInterval(activity)) {
            // The last click time is shared with OverlayToggleClickListener, so an accepted click here
            // also delays a toggle there.
            LargePiclActivity.setLastClickTime(activity, now);
            if (activity.infoView.isShown()) {
            	activity.infoView.setVisibility(View.GONE);
            }
        }
    }
}

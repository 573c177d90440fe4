/*
 * Click listener that hides the info view unconditionally, with neither the isShown check nor the
 * throttling the other listeners use.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class HideOverlayClickListener implements View.OnClickListener {
	
	final LargePiclActivity activity;
	
	public HideOverlayClickListener(LargePiclActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(final View v) {
    	activity.infoView.setVisibility(View.GONE);
    }
}

/*
 * Key listener that makes the Back key close the activity's info view when it is showing.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class BackKeyListener implements View.OnKeyListener {
	
	final LargePiclActivity activity;
	
	public BackKeyListener(LargePiclActivity activity) {
		this.activity = activity;
	}
    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (activity.infoView.isShown()) {
                	activity.infoView.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
        // Returns true for every key, even Back with the info view already hidden, so this view
        // consumes each key event and default handling does not run.
        return true;
    }
}

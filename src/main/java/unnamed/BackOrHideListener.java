/*
 * Click listener with two-step back behaviour: a click while the info view is showing only hides
 * it, and a click when it is hidden runs the activity's back handling.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class BackOrHideListener implements View.OnClickListener {

    final LargePiclActivity activity;

    public BackOrHideListener(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.infoView.isShown()) {
        	activity.infoView.setVisibility(View.GONE);
        } else {
        	activity.onBackPressed();
        }
    }
}

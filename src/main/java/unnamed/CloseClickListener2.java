/*
 * Click listener that finishes the large-picture activity outright, without the info-view check
 * that BackOrHideListener makes.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class CloseClickListener2 implements View.OnClickListener {

    final LargePiclActivity activity;

    public CloseClickListener2(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
    	activity.finish();
    }
}

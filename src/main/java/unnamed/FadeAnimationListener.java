/*
 * Animation listener that sets a layout's final visibility when an animation ends: VISIBLE if
 * built with visible true, otherwise GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class FadeAnimationListener implements Animation.AnimationListener {

	final LargePiclActivity activity;

	private final LinearLayout layout;
	private final boolean visible;
	
	public FadeAnimationListener (LargePiclActivity activity, LinearLayout l, boolean visible){
		this.activity = activity;
		this.layout = l;
		this.visible = visible;
	}
	
	@Override
	public void onAnimationEnd(final Animation animation) {
		// Applied only at the end, so the layout keeps its current state while the animation
		// plays; GONE also frees its layout space.
		layout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
		// DO NOTHING
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		// DO NOTHING
	}
}

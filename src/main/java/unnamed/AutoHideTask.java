/*
 * Timer task that, when it fires, sends empty message 4 to the activity's uiHandler instead of
 * touching views from the timer thread.
 */
package unnamed;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

import java.util.TimerTask;

public final class AutoHideTask extends TimerTask {
	
	final LargePiclActivity activity;

	public AutoHideTask(LargePiclActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.sendEmptyMessage(4);
	}
}

/*
 * A widget host view that inflates its own error layout, ignores exceptions while restoring saved
 * state, and detects long presses itself. A touch down schedules a LongPressChecker after 700 ms.
 * A vertical move of 5 pixels or more, an up or a cancel removes it. When the checker fires a long
 * click, it sets longPressTriggered. This view then takes the next intercepted event, so the child
 * widget does not act on it too.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.launcherin.R;

/**
 * See {@link android.appwidget.AppWidgetHostView}.
 */
public final class LauncherAppWidgetHostView extends AppWidgetHostView {
	private LayoutInflater inflater;

	public LauncherAppWidgetHostView(Context context) {
		super(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected View getErrorView() {
		return inflater.inflate(R.layout.appwidget_error, this, false);
	}

	protected void dispatchRestoreInstanceState(SparseArray container) {
		// A failure while restoring a widget's state is printed and otherwise ignored.
		try {
			super.dispatchRestoreInstanceState(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private float downY;
	boolean longPressTriggered;
	private LongPressChecker longPressChecker;

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (longPressTriggered) {
			longPressTriggered = false;
			return true;
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				longPressTriggered = false;
				if (longPressChecker == null) {
					longPressChecker = new LongPressChecker(this);
				}
				longPressChecker.saveWindowAttachCount();
				postDelayed(longPressChecker, 700);
				break;
			case MotionEvent.ACTION_MOVE:
				float curY = ev.getY();
				// Moves under 5 pixels return without cancelling the pending check. Only vertical
				// distance counts, so a purely horizontal drag still ends in a long press.
				if (Math.abs(curY - downY) < 5) {
					return false;
				}
				longPressTriggered = false;
				if (longPressChecker != null) {
					removeCallbacks(longPressChecker);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				longPressTriggered = false;
				if (longPressChecker != null) {
					removeCallbacks(longPressChecker);
				}
				break;
		}
		return false;
	}

	/**
	 * Opened to LongPressChecker, which compares attach cycles.
	 */
	@Override
	protected int getWindowAttachCount() {
		return super.getWindowAttachCount();
	}

	public void cancelLongPress() {
		super.cancelLongPress();
		longPressTriggered = false;
		if (longPressChecker != null) {
			removeCallbacks(longPressChecker);
		}
	}
}

/*
 * TimerTask that calls widget.advance on each tick, on the Timer's own thread rather than the UI
 * thread.
 */
package unnamed;

import com.baidu.launcherex.widget.ClearMemoryWidgetLocal;

import java.util.TimerTask;

public final class WidgetRefreshTask extends TimerTask {
	final ClearMemoryWidgetLocal widget;
	
	public WidgetRefreshTask(ClearMemoryWidgetLocal widget) {
		this.widget = widget;
	}
	
	@Override
	public final void run() {
		widget.advance();
	}
}

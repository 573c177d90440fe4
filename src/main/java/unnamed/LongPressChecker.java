/*
 * A delayed runnable that performs a long click only if the view is still attached and focused, is
 * in the attach cycle saved at touch down, and has not already been long-pressed.
 */
package unnamed;

final class LongPressChecker implements Runnable {
	final LauncherAppWidgetHostView view;
	private int windowAttachCount;

	LongPressChecker(LauncherAppWidgetHostView view) {
		this.view = view;
	}

	public void run() {
		if ((view.getParent() != null && view.hasWindowFocus())
				&& windowAttachCount == view.getWindowAttachCount()
				&& !view.longPressTriggered) {
			if (view.performLongClick()) {
				view.longPressTriggered = true;
			}
		}
	}
    
    public void saveWindowAttachCount() {
    	this.windowAttachCount = view.getWindowAttachCount();
    }
    
}

/*
 * Worker job that loads one page for an ImageDataManager request and reports the outcome to a
 * handler as a message code chosen by mode and result. It runs only while its request id is still
 * current. It checks the id again after the blocking load and clears the manager's busy flag once
 * it has reported.
 */
package unnamed;

import android.os.Handler;

final class DataLoadTask implements Runnable {
	private final int requestId;
	private final Handler handler;
	final ImageDataManager manager;
	private final int mode;
	
	DataLoadTask(ImageDataManager manager, int id, int mode, Handler handler) {
		this.manager = manager;
		requestId = id;
		this.mode = mode;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		// A superseded request sends nothing; request(true, ...) has already reset busy for the
		// newer query.
		if (requestId == manager.currentRequestId) {
			if (manager.isDone() && mode == 1) {
				handler.sendEmptyMessage(4);
			} else {
				// Returns a positive item count when a page was appended, 0 when the query is
				// finished, or -1 when no page could be fetched.
				int loadResult = manager.loadPendingFor(requestId);
				
				// The load can take a network round trip, so a newer request may have started
				// meanwhile; its result is then dropped silently.
				if (requestId == manager.currentRequestId) {
					if (loadResult > 0) {
						if (mode == 1) {
							handler.sendEmptyMessage(2);
						} else if (mode == 2) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(7);
						}
					} else {
						if (mode == 1) {
							if (!manager.isDone()) {
								handler.sendEmptyMessage(3);
							} else {
								handler.sendEmptyMessage(4);
							}
						} else if (mode == 0) {
							if (manager.isDone()) {
								handler.sendEmptyMessage(9);
							} else {
								handler.sendEmptyMessage(8);
							}
						} else if (mode == 2) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(8);
						}
					}
					manager.busy = false;
				}
			}
		}
	}
}

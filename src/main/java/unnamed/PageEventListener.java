package unnamed;

import android.view.KeyEvent;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class PageEventListener implements GalleryScrollListener {
	
	final LargePiclActivity activity;
	
	public PageEventListener(LargePiclActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onPageAction(final int keyCode) {

    	// The trace code is read on every call, even when no event is sent.
    	int traceCode = activity.getTraceAnimCode();

        // DPAD_LEFT reports event 1101 and DPAD_RIGHT reports event 1102, each with the trace code and
        // current URL. Other key codes report nothing.
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
            EventRecord r = new EventRecord(1101).withValue(traceCode);
            r.url = LargePiclActivity.getCurrentUrl(activity);
            EventReporter.report(r);
        } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            EventRecord r = new EventRecord(1102).withValue(traceCode);
            r.url = LargePiclActivity.getCurrentUrl(activity);
            EventReporter.report(r);
        }
    }
}

package unnamed;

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

        // Key code 21 reports event 1101 and key code 22 reports event 1102, each with the trace code and
        // current URL. Other key codes report nothing.
        if (21 == keyCode) {
            EventRecord r = new EventRecord(1101).withValue(traceCode);
            r.url = LargePiclActivity.getCurrentUrl(activity);
            EventReporter.report(r);
        } else if (22 == keyCode) {
            EventRecord r = new EventRecord(1102).withValue(traceCode);
            r.url = LargePiclActivity.getCurrentUrl(activity);
            EventReporter.report(r);
        }
    }
}

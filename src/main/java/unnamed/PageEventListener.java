package unnamed;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class PageEventListener implements GalleryScrollListener {
	
	final LargePiclActivity activity;
	
	public PageEventListener(LargePiclActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onPageAction(final int flag) {

    	// The trace code is read on every call, even when no event is sent.
    	int traceCode = activity.getTraceAnimCode();

        // Flag 21 reports event 1101 and flag 22 reports event 1102, each with the trace code and
        // current URL. Other flags report nothing.
        if (21 == flag) {
            EventRecord r = new EventRecord(1101).withValue(traceCode);
            r.url = LargePiclActivity.getCurrentUrl(activity);
            EventReporter.report(r);
        } else if (22 == flag) {
            EventRecord r = new EventRecord(1102).withValue(traceCode);
            r.url = LargePiclActivity.getCurrentUrl(activity);
            EventReporter.report(r);
        }
    }
}

/*
 * Click listener that reports event 1108 with the current URL, opens the picture in the browser
 * through the activity, and then hides the info view.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class OverlayActionClickListener implements View.OnClickListener {

    final LargePiclActivity activity;

    public OverlayActionClickListener(LargePiclActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(final View v) {
        EventRecord r = new EventRecord(1108);
        r.url = LargePiclActivity.getCurrentUrl(activity);
        EventReporter.report(r);

        activity.openInBrowser();
        activity.infoView.setVisibility(View.GONE);
    }
}

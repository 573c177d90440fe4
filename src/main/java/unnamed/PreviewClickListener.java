/*
 * Click listener that reports event 1106 and then opens the preview through the activity, acting
 * the same way in recommend and manager modes.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class PreviewClickListener implements View.OnClickListener {

    final LargePiclActivity activity;

    public PreviewClickListener(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        EventReporter.report(new EventRecord(1106));
        if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {
        }

        LargePiclActivity.openPreview(activity);
    }
}

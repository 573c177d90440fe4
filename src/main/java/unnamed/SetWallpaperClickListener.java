/*
 * Reports event 1103 with the current URL, then asks the activity to set the picture as wallpaper,
 * the same way in both modes.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

/**
 * Sets the current picture as wallpaper; the viewer's three set-wallpaper buttons share it.
 */
public final class SetWallpaperClickListener implements View.OnClickListener {

    final LargePiclActivity activity;

    public SetWallpaperClickListener(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The event is sent before setAsWallpaper runs.
        EventRecord r = new EventRecord(1103);
        r.url = LargePiclActivity.getCurrentUrl(activity);
        EventReporter.report(r);

        if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {
        }

        activity.setAsWallpaper();
    }
}

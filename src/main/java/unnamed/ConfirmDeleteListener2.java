/*
 * Positive-button handler of the delete dialog: it reports event 1104 with value 3001 and the
 * current URL, then deletes the current item through the owner's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

final class ConfirmDeleteListener2 implements DialogInterface.OnClickListener {

    final DeleteClickListener2 owner;

    ConfirmDeleteListener2(DeleteClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // The URL is read before deleteCurrent runs.
        EventRecord r = new EventRecord(1104);
        r.url = LargePiclActivity.getCurrentUrl(owner.activity);
        EventReporter.report(r.withValue(3001));

        owner.activity.deleteCurrent();
    }
}

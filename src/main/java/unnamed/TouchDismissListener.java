/*
 * Touch listener that dismisses its popup on every touch event it receives and returns false,
 * leaving the event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {

    final ItemPopup popup;

    TouchDismissListener(ItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent e) {
        popup.dismiss();
        return false;
    }
}

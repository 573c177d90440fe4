/*
 * Touch listener that ignores every event and returns false, so touches pass on to normal
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {

    final ItemPopup popup;

    NoopTouchListener(ItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent e) {
        return false;
    }
}

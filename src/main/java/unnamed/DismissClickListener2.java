/*
 * Click listener that, on any click, hands a DismissRunnable to ToastUtil.post to close its popup.
 */
package unnamed;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

    final ItemPopup popup;

    DismissClickListener2(ItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(final View view) {
        ToastUtil.post(new DismissRunnable(this));
    }
}

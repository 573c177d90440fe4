/*
 * Routes a click on a list item to the listener stored for it in AppGridLayout, then runs the
 * layout's dismiss listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickHandler implements AdapterView.OnItemClickListener {

    final AppGridLayout owner;

    ItemClickHandler(AppGridLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position,
                                  final long id) {
        // SimpleAdapter uses the position as the row id, so this is a bounds check on
        // itemListeners.
        if (id < 0 || id >= owner.itemListeners.size()) {
            return;
        }

        View.OnClickListener listener = (View.OnClickListener)owner.itemListeners.get((int)id);
        if (listener != null) {
            listener.onClick(view);
        }

        // Runs even when the item had no listener, so a click on any valid row closes an
        // ItemPopup.
        if (owner.dismissListener != null) {
            owner.dismissListener.onClick(view);
        }
    }
}

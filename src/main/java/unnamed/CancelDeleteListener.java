/*
 * Negative-button handler for the delete dialog built by DeleteClickListener2; it keeps the owner
 * but does nothing, so the dialog simply closes.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener2 owner;

    CancelDeleteListener(DeleteClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // DO NOTHING
    }
}

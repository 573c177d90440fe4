/*
 * Leaves edit mode on the owning fragment when the clicked view is pressed.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ManagerFragment owner;
	CancelClickListener(ManagerFragment owner) {
		this.owner = owner;
	}	
	@Override
	public final void onClick(final View v) {
		owner.exitEditMode();
	}

}

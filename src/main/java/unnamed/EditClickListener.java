/*
 * The fragment puts this on the title bar's edit button, both on resume and when it leaves edit
 * mode.
 */
package unnamed;

import android.view.View;

/**
 * Enters edit mode.
 */
final class EditClickListener implements View.OnClickListener {
	final ManagerFragment owner;
	EditClickListener(ManagerFragment owner) {
		this.owner = owner;
	}	
	@Override
	public final void onClick(final View v) {
		owner.enterEditMode();
	}

}

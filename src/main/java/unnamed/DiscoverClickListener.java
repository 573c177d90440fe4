/*
 * Switches the main activity to tab index 1 when the discover button on the empty list is clicked.
 */
package unnamed;

import android.view.View;

final class DiscoverClickListener implements View.OnClickListener {
	final ManagerFragment owner;
	DiscoverClickListener(ManagerFragment owner) {
		this.owner = owner;
	}	
	@Override
	public final void onClick(View v) {
		owner.getMainActivity().selectTab(1);
	}

}

/*
 * Turns a click into a back-key press on the fragment, which leaves edit mode when it is active.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class  BackClickListener implements View.OnClickListener {
	final ManagerFragment owner;
	BackClickListener(ManagerFragment owner) {
		this.owner = owner;
	}	
	@Override
	public final void onClick(final View v) {
		owner.handleKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}

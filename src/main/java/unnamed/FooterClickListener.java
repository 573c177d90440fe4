/*
 * Makes the list footer's background transparent when the footer is tapped, and changes nothing
 * else.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final ManagerFragment owner;
	FooterClickListener(ManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.footerView.setBackgroundColor(Color.TRANSPARENT);
	}

}

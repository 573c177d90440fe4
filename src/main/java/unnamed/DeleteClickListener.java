/*
 * Handles the delete button. With a selection, it asks for confirmation in a dialog, and the
 * dialog's positive button passes the count to the confirm listener. With no selection, it runs
 * the same delete-and-reload steps directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.baidu.launcherin.R;

final class DeleteClickListener implements View.OnClickListener {
	final ManagerFragment owner;
	DeleteClickListener(ManagerFragment owner) {
		this.owner = owner;
	}	
	@Override
	public final void onClick(final View v) {
		final int count = owner.adapter.getSelectedCount();
		if (count > 0) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					owner.getActivity());
			builder.setTitle(ManagerFragment.deleteDialogTitle);
			// The message puts the two string resources around the count, e.g. a count of 3 gives
			// del1 + "3" + del2.
			builder.setMessage(owner.getString(R.string.del1) + count
					+ owner.getString(R.string.del2));
			builder.setPositiveButton(ManagerFragment.confirmText,
					new ConfirmDeleteListener(this, count));

			builder.setNegativeButton(ManagerFragment.cancelText,
					new CancelDeleteListener(null));
			builder.show();
		} else {
			owner.adapter.deleteSelected(owner.db);
			owner.reloadAfterDelete();
			owner.titleBar.setDeleteButton(null);
			owner.titleBar.setButtonEnabled(owner.titleBar
					.getDeleteButton(), false);
		}
	}
}

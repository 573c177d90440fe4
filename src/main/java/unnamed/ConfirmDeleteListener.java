/*
 * Handles the positive button of the delete confirmation dialog. It reports the deletion with its
 * count, deletes the adapter's selection and rebuilds the grid.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	private final int count;
	final DeleteClickListener owner;
	ConfirmDeleteListener(DeleteClickListener owner, int count) {
		this.owner = owner;
		this.count = count;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EventReporter.report(new EventRecord(1702).setCount(count));
		
		owner.owner.adapter.deleteSelected(owner.owner.db);
		owner.owner.reloadAfterDelete();
		// Nothing is selected after a delete, so the delete button ends up disabled.
		owner.owner.titleBar.setDeleteButton(null);
		owner.owner.titleBar.setButtonEnabled(owner.owner.titleBar
				.getDeleteButton(), false);
	}
}

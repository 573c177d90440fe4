/*
 * Handles clicks on the three image views of a grid row. The tag gives the row and the view id
 * gives the column, so the item index is row*3 + column. In edit mode a click toggles that item
 * and enables delete only while something is selected; otherwise the item opens as a large
 * picture.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherin.R;

final class GridClickListener implements View.OnClickListener {
	final ManagerFragment owner;

	GridClickListener(ManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		final int id = v.getId();
		int tag;

		// An untagged view counts as row 0, and a tag that is not an integer makes Integer.valueOf
		// throw.
		if (v.getTag() != null) {
			tag = Integer.valueOf(v.getTag().toString());
		} else {
			tag = 0;
		}

		if (R.id.imgGridLeft == id) {
			if (owner.editMode) {
				owner.adapter.toggleSelection(tag * 3);
				if (owner.adapter.getSelectedCount() != 0) {
					owner.titleBar.setDeleteButton(null);
					owner.titleBar.setButtonEnabled(
							owner.titleBar.getDeleteButton(), true);
				} else {
					owner.titleBar.setDeleteButton(null);
					owner.titleBar.setButtonEnabled(
							owner.titleBar.getDeleteButton(), false);
				}
			} else {
				owner.openLargePicture(tag * 3);
			}

		} else if (R.id.imgGridMiddle == id) {
			// The last row can be partly filled, e.g. with 7 items, row 2's middle index 7 exceeds
			// 6, so the click does nothing.
			if (tag * 3 + 1 <= owner.itemCount - 1) {
				if (owner.editMode) {
					owner.adapter.toggleSelection(tag * 3 + 1);
					if (owner.adapter.getSelectedCount() != 0) {
						owner.titleBar.setDeleteButton(null);
						owner.titleBar.setButtonEnabled(
								owner.titleBar.getDeleteButton(), true);
					} else {
						owner.titleBar.setDeleteButton(null);
						owner.titleBar.setButtonEnabled(
								owner.titleBar.getDeleteButton(), false);
					}
				} else {
					owner.openLargePicture(tag * 3 + 1);
				}
			}

		} else if (R.id.imgGridRight == id) {
			// The same bound applies here: with 8 items, index 8 is dropped.
			if (tag * 3 + 2 <= owner.itemCount - 1) {
				if (owner.editMode) {
					owner.adapter.toggleSelection(tag * 3 + 2);
					if (owner.adapter.getSelectedCount() != 0) {
						owner.titleBar.setDeleteButton(null);
						owner.titleBar.setButtonEnabled(
								owner.titleBar.getDeleteButton(), true);
					} else {
						owner.titleBar.setDeleteButton(null);
						owner.titleBar.setButtonEnabled(
								owner.titleBar.getDeleteButton(), false);
					}
				} else {
					owner.openLargePicture(tag * 3 + 2);
				}
			}

		}

	}
	
}

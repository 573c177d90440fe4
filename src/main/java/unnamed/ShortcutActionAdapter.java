/*
 * A list adapter that shows each shortcut action as one text row with its icon on the left. The
 * adapter never changes its list, so observer registration is ignored. Item ids are simply
 * positions, and every row shares a single view type and is enabled.
 */
package unnamed;

import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.util.List;

/**
 * 桌面捷径选择对话框的ListAdapter
 *
 */
final class ShortcutActionAdapter implements ListAdapter {

	final ShortcutActionManager owner;
	private final List actions;
	ShortcutActionAdapter(ShortcutActionManager owner, List actions) {
		this.owner = owner;
		this.actions = actions;
	}

	public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

	}

	public void registerDataSetObserver(DataSetObserver dataSetObserver) {

	}

	public boolean isEmpty() {
		return actions.isEmpty();
	}

	public boolean hasStableIds() {
		return false;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public View getView(int position, View view, ViewGroup vg) {
		// Recycled rows skip inflation. The cast below requires the root of the add_list_item
		// layout to be a TextView.
		if (view == null) {
			view = owner.launcher.getLayoutInflater().inflate(R.layout.add_list_item, vg, false);
		}
		ShortcutAction action = (ShortcutAction) actions.get(position);
		TextView text = (TextView) view;
		text.setText(action.getTitle());
		// The icon drawable is loaded from resources again on every bind.
		Drawable d = owner.launcher.getResources().getDrawable(action.getIconRes());
		text.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
		return view;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return position;
	}

	public Object getItem(int position) {
		return actions.get(position);
	}

	public int getCount() {
		return actions.size();
	}

	public boolean isEnabled(int position) {
		return true;
	}

	public boolean areAllItemsEnabled() {
		return true;
	}

}

/*
 * Backs a multi-select list whose rows show a title, an icon and a check mark taken from
 * PickerItem entries. Row views are reused through a PickerViewHolder kept in each view's tag, so
 * findViewById runs only when a row is first inflated. setItems swaps in a whole new list. refresh
 * redraws after entries, such as their checked state, were changed in place.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.util.List;

public final class MultiPickerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;

	public MultiPickerAdapter(Context ctx, List items) {
		inflater = LayoutInflater.from(ctx);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PickerViewHolder holder;
		PickerItem entry = (PickerItem) items.get(position);
		if (convertView == null) {
			// Inflating without a parent drops any layout params declared on the row's root view.
			convertView = inflater.inflate(R.layout.list_item_icon_text, null);
			holder = new PickerViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.text);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.checkBox = (CheckedTextView) convertView
					.findViewById(R.id.multi_picker_list_item_name);
			convertView.setTag(holder);
		} else {
			holder = (PickerViewHolder) convertView.getTag();
		}

		holder.checkBox.setVisibility(View.VISIBLE);
		// The check box is made non-clickable so taps reach the list row, and its state comes only
		// from entry.checked.
		holder.checkBox.setClickable(false);
		holder.checkBox.setChecked(entry.checked);
		holder.title.setText(entry.title);
		holder.icon.setImageDrawable(entry.icon);
		return convertView;
	}

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final void refresh() {
		notifyDataSetChanged();
	}
}

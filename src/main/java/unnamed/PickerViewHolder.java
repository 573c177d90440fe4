/*
 * Caches a picker row's title, icon and check-mark views so MultiPickerAdapter can rebind them
 * without lookups.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class PickerViewHolder {

	final MultiPickerAdapter adapter;
	TextView title;
	ImageView icon;
	CheckedTextView checkBox;

	public PickerViewHolder(MultiPickerAdapter adapter) {
		this.adapter = adapter;
	}
}

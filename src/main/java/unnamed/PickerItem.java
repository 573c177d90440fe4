/*
 * Plain data for one picker row: title, summary, checked state and icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class PickerItem {

	public String title;
	public String summary;
	public boolean checked;
	public Drawable icon;
}

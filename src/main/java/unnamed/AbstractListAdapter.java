/*
 * Base list adapter that serves positions straight from a shared list: the count and the items
 * come from items, and each item's id is just its position, so ids change when the list shifts.
 * Subclasses build their own views with inflater and clickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class AbstractListAdapter extends BaseAdapter {
	protected ArrayList items;
	protected Context context;
	protected LayoutInflater inflater;
	protected View.OnClickListener clickListener;
	protected int selectedIndex;
	
	public AbstractListAdapter(Context ctx, ArrayList list) {
		context = ctx;
		items = list;
		inflater = (LayoutInflater) ctx
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public final void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
}

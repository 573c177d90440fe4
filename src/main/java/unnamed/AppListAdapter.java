/*
 * Backs the app selection list, where each item is a Map whose values under fromKeys are bound to
 * the views whose ids are at the same index in toViewIds: drawables go to ImageViews and strings
 * to TextViews. The row count is capped by itemCount, which setItemCount raises, while addItems
 * appends more maps. The selection is the selectedItems list of Integer positions shared with
 * AppCheckListener; getView restores each row's check box from it and attaches a fresh
 * AppCheckListener so clicks update it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppListAdapter extends BaseAdapter
{

    public AppListAdapter(Context context, List list, String[] fromKeys, int toViewIds[], int maxSelected,
            List selectedItems)
    {
        // The row count starts at 20 whatever the list size; past 20 apps LoadAppsTask's messages
        // raise it.
        itemCount = 20;
        inflater = LayoutInflater.from(context);
        items = list;
        layoutId = R.layout.all_applications_list_item;
        this.fromKeys = fromKeys;
        this.toViewIds = toViewIds;
        this.context = context;
        this.maxSelected = maxSelected;
        this.selectedItems = selectedItems;
    }

    @Override
    public final int getCount()
    {
        // Never more rows than items: with fewer than 20 apps the count is their number.
        return Math.min(itemCount, items.size());
    }

    public final void setItemCount(int itemCount)
    {
        this.itemCount = itemCount;
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // Rows have no stable ids; every position reports 0.
        return 0L;
    }

    public final void addItems(List list)
    {
        // Each element is cast to Map, so a non-map element throws ClassCastException, and the
        // elements before it stay added.
        for(Iterator iterator = list.iterator(); iterator.hasNext(); items.add((Map)iterator.next()));
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Integer integer = Integer.valueOf(i);
        // A recycled row is reused as is; the check state and the mapped views are set again
        // below, so it shows the values for its new position.
        if(view == null)
            view = inflater.inflate(layoutId, null);
        ((CheckBox)view.findViewById(R.id.all_application_check)).setChecked(selectedItems.contains(integer));
        // fromKeys[j] pairs with toViewIds[j], so toViewIds needs at least fromKeys.length
        // entries; a target that is neither an ImageView nor a TextView is left unchanged.
        for(int j = 0; j < fromKeys.length; j++)
            if(view.findViewById(toViewIds[j]) instanceof ImageView)
                ((ImageView)view.findViewById(toViewIds[j])).setBackgroundDrawable((Drawable)((Map)items.get(i)).get(fromKeys[j]));
            else
            if(view.findViewById(toViewIds[j]) instanceof TextView)
                ((TextView)view.findViewById(toViewIds[j])).setText((String)((Map)items.get(i)).get(fromKeys[j]));

        // A new listener on every bind replaces the old one, so a recycled row reports its current
        // position and not the one it was first built for.
        view.setOnClickListener(new AppCheckListener(this, view, integer));
        return view;
    }

    Context context;
    private int itemCount;
    private LayoutInflater inflater;
    private List items;
    private int layoutId;
    private String fromKeys[];
    private int toViewIds[];
    int maxSelected;
    List selectedItems;
}

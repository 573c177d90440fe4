/*
 * Builds a popup or dialog body from an inflated layout that holds an AbsListView with id listView
 * and an optional title view, fed by a SimpleAdapter over a list of maps. Each item is a map of
 * text, icon and index, plus a click listener kept at the same position in a parallel list, so the
 * two lists must always change together. setupAdapter must run before insertItem or removeItem,
 * which notify the adapter, and showContent attaches the inflated view to this layout. When the
 * list is a GridView, every item change recomputes the column and row counts that ViewBinderImpl
 * reads to hide edge decorations.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *　可以显示grid布局或者listview布局，一般用于Dialog或者PopWindow
 */

public final class AppGridLayout extends RelativeLayout {
    /**
     * Inflated with no parent; it joins this layout only when showContent adds it.
     */
    private View contentView;

    AbsListView listView;

    /**
     * Updated only for a GridView; ViewBinderImpl divides an item's index by columnCount to find
     * its row and column.
     */
    int columnCount;
    int rowCount;

    /**
     * One map per item in display order, shared with the adapter, so the adapter reads changes
     * made here.
     */
    private ArrayList itemData = new ArrayList();
    /**
     * Click listener for each item at the same index as its map; null entries are allowed and are
     * skipped on click.
     */
    ArrayList itemListeners = new ArrayList();

    private SimpleAdapter adapter;

    /**
     * Runs after any item listener on each click; ItemPopup sets it so that a click closes the
     * popup.
     */
    OnClickListener dismissListener = null;

    /**
     * Rules added by addLayoutRule land here, so they must be added before showContent uses these
     * params.
     */
    private RelativeLayout.LayoutParams layoutParams;

    private int itemLayoutRes;

    public AppGridLayout(Context context, int layoutRes, int itemLayoutRes) {

        super(context);
        this.itemLayoutRes = itemLayoutRes;

        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentView = inflater.inflate(layoutRes, null);
        listView = (AbsListView)contentView.findViewById(R.id.listView);
        // ItemClickHandler maps the clicked row id back to an entry of itemListeners.
        listView.setOnItemClickListener(new ItemClickHandler(this));
    }

    protected final void setDismissListener(OnClickListener listener) {
        this.dismissListener = listener;
    }

    public final void addLayoutRule(int rule) {
        // MATCH_PARENT equals RelativeLayout.TRUE (-1), so this switches on a yes/no rule such as
        // CENTER_IN_PARENT.
        layoutParams.addRule(rule, LayoutParams.MATCH_PARENT);
    }

    public final void setHeader(String title) {
        // The layout must contain a TextView with id title, or the cast result is null.
        if (contentView != null) {
            ((TextView)contentView.findViewById(R.id.title)).setText(title);
        }
    }

    public final void addItem(int textId, int resId, int itemIndex,
                              OnClickListener clickListener) {
        Map data = new HashMap();
        data.put("ccm_item_text", getContext().getText(textId));
        data.put("ccm_item_icon", resId);
        // The caller's index is stored as given, not the list position; ViewBinderImpl uses it to
        // place the item in the grid.
        data.put("ccm_item_index", itemIndex);
        itemData.add(data);
        itemListeners.add(clickListener);
        // Unlike insertItem, no notifyDataSetChanged call here, so this can run before
        // setupAdapter.
        updateColumns();
    }

    // 插入的方法
    public final void insertItem(int textId, int resId, OnClickListener listener, int position) {
        Map data = new HashMap();
        data.put("ccm_item_text", getContext().getText(textId));
        data.put("ccm_item_icon", resId);
        data.put("ccm_item_index", position);
        // position may range from 0 to the item count; outside that, add throws
        // IndexOutOfBoundsException.
        itemData.add(position, data);
        // Renumbers each later item to its new slot: inserting at 1 into indexes 0,1,2 gives
        // 0,1,2,3.
        for (int i = position + 1; i < itemData.size(); i++) {
            ((Map)itemData.get(i)).put("ccm_item_index", i);
        }
        itemListeners.add(position, listener);
        // Needs setupAdapter to have run, since adapter is null before that.
        adapter.notifyDataSetChanged();
        updateColumns();
    }

    // 移除条目
    public final void removeItem(int positon) {
        // Removing at 1 from four items shifts the last two down, and the loop renumbers them 1
        // and 2.
        itemData.remove(positon);
        for (int i = positon; i < itemData.size(); i++) {
            ((Map)itemData.get(i)).put("ccm_item_index", i);
        }
        // Removed at the same position so each listener stays paired with its map.
        itemListeners.remove(positon);
        adapter.notifyDataSetChanged();

        updateColumns();
    }

    public final boolean containsAddItem() {
        // An item counts as the add entry when any of its values equals the ccm_add string text.
        for (Map data : (ArrayList<Map>)itemData) {
            if (data.containsValue(getContext().getText(R.string.ccm_add))) {
                return true;
            }
        }
        return false;
    }

    public final void addItemWithDrawable(String text, Drawable drawable,
                                          OnClickListener clickListener) {
        // Stores the Drawable itself and no ccm_item_index, so ViewBinderImpl sets the icon
        // directly and the edge views get no index.
        Map data = new HashMap();
        data.put("ccm_item_text", text);
        data.put("ccm_item_icon", drawable);
        itemData.add(data);
        itemListeners.add(clickListener);

        updateColumns();
    }


    /**
     *  数据的加入
     * */
    public final void setupAdapter() {

        String itemTextKey = "ccm_item_text";
        String itemIconKey = "ccm_item_icon";
        String itemRightTopKey = "ccm_item_index";
        String itemRightBottomKey = "ccm_item_index";

        String itemTopRightTopKey = "ccm_item_index";
        String itemTopLeftKey = "ccm_item_index";

        // The four index keys are one key, so one index feeds all four edge views; from and to
        // pair up by position.
        String[] from =
                {itemIconKey, itemTextKey, itemRightTopKey, itemRightBottomKey,
                        itemTopLeftKey, itemTopRightTopKey};


        int[] to =
                new int[] {R.id.ccm_item_icon, R.id.ccm_item_text,
                        R.id.ccm_item_right_top, R.id.ccm_item_right_bottom,
                        R.id.ccm_item_top_left, R.id.ccm_item_top_right};

        adapter =
                new SimpleAdapter(getContext(), itemData, itemLayoutRes, from,
                        to);

        adapter.setViewBinder(new ViewBinderImpl(this));

        AdapterUtil.setAdapter(listView, adapter);
    }

    public final void showContent() {
        // Call once: addView throws IllegalStateException if contentView already has a parent.
        addView(contentView, layoutParams);
    }

    public final void setListViewBackground(final int resid) {
        listView.setBackgroundResource(resid);
    }

    /**
     * Lays items out in two rows: columns = ceil(n/2), rows = ceil(n/columns). 5 items give 3
     * columns and 2 rows; 1 item gives 1 and 1. 0 items give 0 and 0.
     */
    private void updateColumns() {
        if (listView instanceof GridView) {
            columnCount = itemData.size() / 2;
            if ((itemData.size() % 2) != 0) {
                columnCount += 1;
            }
            rowCount = columnCount == 0 ? 0 : itemData.size() / columnCount;
            if (columnCount != 0 && (itemData.size() % columnCount) != 0) {
                rowCount += 1;
            }
            GridView gridView = (GridView)listView;
            // Other AbsListView types keep their previous counts; the binder reads them only for a
            // GridView.
            gridView.setNumColumns(columnCount);

        }

    }

}

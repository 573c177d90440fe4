/*
 * Supplies the rows of a group picker: two fixed rows from string resources, then one row for each
 * catalog group whose name is not null. Each row's AppGroupItem is set as the view's tag, so a
 * click handler can read its label and group id. Groups are read once, in the constructor, so
 * groups added later show only in a new adapter.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppGroupAdapter extends BaseAdapter {

    private final ArrayList items = new ArrayList();
    private final LayoutInflater inflater;

    public AppGroupAdapter(HostActivity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources res = activity.getResources();
        // The fixed rows use ids -3 and -1, which cannot clash with catalog ids because addGroup
        // starts at 1.
        items.add(new AppGroupItem(this, res, R.string.AppGroupAdd, -3));
        items.add(new AppGroupItem(this, res, R.string.AppGroupAll, -1));
        final Iterator iterator = AppCatalog.getInstance().getGroups().iterator();
        while (iterator.hasNext()) {
            CatalogGroup group = (CatalogGroup) iterator.next();
            if (group.name != null) {
                items.add(new AppGroupItem(this, group.name, group.groupId));
            }
        }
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
    public final View getView(int position, View convert, ViewGroup parent) {
        AppGroupItem item = (AppGroupItem) getItem(position);

        View view;
        if (convert == null) {
            view = inflater.inflate(R.layout.add_list_item, parent, false);
        } else {
            view = convert;
        }

        // The cast requires the inflated layout's root view to be a TextView.
        TextView text = (TextView) view;
        text.setTag(item);
        text.setText(item.label);
        return view;
    }
}

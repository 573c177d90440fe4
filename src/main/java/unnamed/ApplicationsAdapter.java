package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.util.ArrayList;

/**
 * The apps of the all-apps drawer. It keeps every app the loader adds and shows those of its
 * catalog (all of them for the store of no group).
 */
public final class ApplicationsAdapter extends ArrayAdapter<AppItem> {

    private final ArrayList<AppItem> allApps = new ArrayList<AppItem>();
    private CatalogStore catalog = new CatalogStore();

    public ApplicationsAdapter(Context context) {
        super(context, 0, new ArrayList<AppItem>());
    }

    /**
     * Adds one loaded app; it shows when it is in the catalog. Batches turn notifying off and
     * call refresh once.
     */
    public final void addApplication(AppItem info) {
        this.allApps.add(info);
        if (this.catalog.contains(info.intent.getComponent())) {
            add(info);
        }
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final void clear() {
        this.allApps.clear();
        super.clear();
    }

    /**
     * Shows the apps of the given catalog only.
     */
    public final void setCatalog(CatalogStore catalog) {
        this.catalog = catalog;
        setNotifyOnChange(false);
        super.clear();
        for (AppItem info : this.allApps) {
            if (catalog.contains(info.intent.getComponent())) {
                add(info);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindItem(getItem(position), convertView, parent);
    }

    /**
     * An app as its icon above its title (layout application_boxed); the folder shows its apps
     * the same way.
     */
    static View bindItem(AppItem info, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.application_boxed, parent, false);
        }
        view.setText(info.title);
        view.setCompoundDrawablesWithIntrinsicBounds(null, info.icon, null, null);
        return view;
    }
}

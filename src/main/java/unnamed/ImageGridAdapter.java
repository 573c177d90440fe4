/*
 * List adapter that shows a flat image list as rows of COLUMNS cells. Each row is a RowView that
 * paints the matching page bitmap from a shared PageCache. The cache fills pages through
 * ImageLoader2 and through callbacks posted to this adapter's handler. Callers report the rows
 * scrolled into view with setVisibleRange, so loading follows the view.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Objects;

public final class ImageGridAdapter extends BaseAdapter {
    public static int COLUMNS = 3;
    /**
     * Bound to the constructing thread's Looper, so decoded bitmaps are drawn on that thread; the
     * adapter must be built on a thread that has a Looper.
     */
    private final Handler handler = new Handler();
    private ArrayList items;
    private ImageLoader2 loader;
    private PageCache cache;
    private Context context;

    private int currentRow = -1;

    public ImageGridAdapter(final Context c, ArrayList entries, Runnable refreshCallback) {
        context = c;
        items = entries;
        loader = new ImageLoader2();
        cache = new PageCache(this, handler, refreshCallback, entries, loader, COLUMNS);
        if (cache != null) {
        	cache.recycleAll();
        }
    }

    public final void clearCache() {
        if (cache != null) {
        	cache.recycleAll();
        }
    }

    @Override
    public final int getCount() {
        // Row count rounds up: 10 items with 3 columns give 4 rows, the last holding one cell.
        return items != null ? (items.size() + COLUMNS - 1) / COLUMNS : 0;
    }

    @Override
    public final Object getItem(int index) {
        return null;
    }

    @Override
    public final long getItemId(int index) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows keep their cache; only the row index changes.
        View view = convertView != null ? convertView : new RowView(Objects.requireNonNull(cache), context);
        if (view instanceof RowView) {
            ((RowView) view).setRow(position);
        }
        return view;
    }

    public final void setVisibleRange(int firstRowIndex, int lastRowIndex, int totalRows) {
        // Clamps both bounds into 0..totalRows - 1, or to 0 when there are no rows: first 5 and
        // last 12 with 10 rows become 5 and 9.
        int first = Math.max(Math.min(firstRowIndex, totalRows - 1), 0);
        int last = Math.max(Math.min(lastRowIndex, totalRows - 1), 0);
        cache.setVisibleRange(first, last);
    }

    public final void reset() {
        if (this.cache != null) {
            PageCache c = this.cache;
            c.pendingLoads = 0;
            // If the range is already 0..0, setVisibleRange returns early and no loads are
            // started.
            c.setVisibleRange(0, 0);
        }
    }
}

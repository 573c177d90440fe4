package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.launcherin.R;
import com.baidu.theme.ThemeLocal;

/**
 * Grid of the local themes (ThemeManager.localThemes): thumbnail, name, and a mark on the theme in
 * use (ThemeLocal.currentTheme).
 */
public final class ThemeLocalAdapter extends BaseAdapter {
    private ThemeLocal local;
    private final int thumbWidth;
    private final int thumbHeight;

    public ThemeLocalAdapter(final ThemeLocal local) {
        this.local = local;
        // Three columns; previews are portrait, 3:5 like the screen.
        this.thumbWidth = local.getResources().getDisplayMetrics().widthPixels / 3 - 12;
        this.thumbHeight = this.thumbWidth * 5 / 3;
    }

    /**
     * Lets go of the screen once the grid no longer shows this adapter.
     */
    public void release() {
        this.local = null;
    }

    @Override
    public int getCount() {
        return ThemeManager.getInstance().localThemes.items.size();
    }

    @Override
    public Object getItem(final int position) {
        return ThemeManager.getInstance().localThemes.getItem(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ThemeViewHolder holder = ThemeViewHolder.of(view, this.local, R.layout.themegridviewcell, parent);
        view = holder.root;
        final ThemeItem item = ThemeManager.getInstance().localThemes.getItem(position);
        if (item != null) {
            holder.getPreview().setImageDrawable(item.theme.getThumbnail(this.thumbWidth, this.thumbHeight));
            ((TextView) view.findViewById(R.id.theme_title)).setText(item.getThemeName());
            view.findViewById(R.id.selected).setVisibility(
                    item.getPackageName().equals(ThemeLocal.currentTheme) ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}

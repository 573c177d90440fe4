package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;
import com.baidu.theme.ThemeButton;
import com.baidu.theme.ThemeOnline;

/**
 * Grid of the online themes (ThemeManager.onlineThemes): picture loaded through ImageLoader
 * (cache key "l" + themeId, shared with the detail pages), name, and the item's state on a ThemeButton (download, use, in use,
 * n% cancel, install).
 */
public final class ThemeOnlineAdapter extends BaseAdapter implements TextImageCallback {
    private ThemeOnline online;
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public ThemeOnlineAdapter(final ThemeOnline online) {
        this.online = online;
    }

    /**
     * Lets go of the screen once the grid no longer shows this adapter.
     */
    public void release() {
        this.online = null;
    }

    @Override
    public int getCount() {
        return ThemeManager.getInstance().onlineThemes.items.size();
    }

    @Override
    public Object getItem(final int position) {
        return ThemeManager.getInstance().onlineThemes.getItem(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ThemeViewHolder holder = ThemeViewHolder.of(view, this.online, R.layout.themeonlinecell, parent);
        view = holder.root;
        final ThemeItem item = ThemeManager.getInstance().onlineThemes.getItem(position);
        if (item != null) {
            final ImageView preview = holder.getPreview();
            final TextView title = (TextView) view.findViewById(R.id.theme_title);
            title.setText(item.getThemeName());
            // A cached thumbnail shows at once; otherwise the cell stays blank until onImageLoaded.
            final Bitmap bitmap = this.imageLoader.loadImageWithText(this.online, "l" + item.getThemeId(),
                    ImageFileHelper.resolveUrl(item.getPicUrl()), preview, title, item.getThemeName(), this);
            preview.setImageBitmap(bitmap);
            final ThemeButton state = (ThemeButton) view.findViewById(R.id.theme_btn);
            state.setButtonState(item.getState());
            if (item.getState() == 4) {
                state.setButtonProcess(item.getProgress());
            }
        }
        return view;
    }

    /**
     * A cell that the grid has meanwhile reused for another theme (its title changed) is left as
     * it is.
     */
    @Override
    public void onImageLoaded(final Bitmap bitmap, final ImageView imageView, final TextView textView,
            final String text) {
        if (text.equals(textView.getText().toString())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

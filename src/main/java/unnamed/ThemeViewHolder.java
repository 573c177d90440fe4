package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

/**
 * The views of one theme cell, kept as the cell's tag so a reused cell is not searched again.
 */
public final class ThemeViewHolder {
    public View root;
    public TextView authorView;
    public TextView downloadView;
    public TextView sizeView;
    private final ImageView preview;

    public ThemeViewHolder(final View root) {
        this.root = root;
        this.preview = (ImageView) root.findViewById(R.id.preview);
    }

    public ImageView getPreview() {
        return this.preview;
    }
}

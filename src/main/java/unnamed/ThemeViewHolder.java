package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    /**
     * The holder of a reused grid cell, or of a new cell inflated from layout with the holder as
     * its tag; the cell is the holder's root.
     */
    public static ThemeViewHolder of(final View view, final Context context, final int layout,
            final ViewGroup parent) {
        if (view != null) {
            return (ThemeViewHolder) view.getTag();
        }
        final ThemeViewHolder holder = new ThemeViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        holder.root.setTag(holder);
        return holder;
    }

    public ImageView getPreview() {
        return this.preview;
    }
}

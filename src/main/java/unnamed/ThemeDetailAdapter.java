/*
 * Supplies the detail pager's pages from either the local theme list (mode 1) or the online one,
 * chosen once when the adapter is built. Pages removed by the pager are kept through soft
 * references and reused by instantiateItem, so createPageView either inflates a new layout with a
 * view holder or refills a recycled one. Local pages show the theme's preview drawable. Online
 * pages load a preview image through the shared ImageLoader and show author, download count and
 * size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public final class ThemeDetailAdapter extends PagerAdapter {
    public ImageLoader imageLoader;
    private final Context context;
    /**
     * Soft references let the system reclaim idle page views under memory pressure, and cleared
     * ones are skipped on reuse.
     */
    private final ArrayList recycledViews = new ArrayList();
    private int mode;
    /**
     * The list object is captured at construction, so seeing a different list object needs a new
     * adapter. Item changes in this list show after notifyDataSetChanged.
     */
    private final ThemeList themes;

    public ThemeDetailAdapter(Activity context, int mode) {
        this.context = context;
        this.mode = mode;
        imageLoader = ImageLoader.getInstance();
        if (this.mode == 1) {
            themes = ThemeManager.getInstance().localThemes;
        } else {
            themes = ThemeManager.getInstance().onlineThemes;
        }

    }

    @Override
    public int getCount() {
        // Reads the live list size, so online pages appended by LoadThemesTask appear after
        // notifyDataSetChanged.
        return themes.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        View view = null;

        // reuse a recycled page view that has not been collected yet
        for (Iterator i = recycledViews.iterator(); i
                .hasNext();) {
            // Each reference is removed whether or not its view survived, so cleared entries do
            // not pile up. The loop stops at the first live view.
            view = (View) ((SoftReference) i.next()).get();
            i.remove();
            if (view != null) {
                break;
            }
        }

        view = createPageView(position, view);
        // Index 0 only sets the child order; the pager lays pages out by position itself.
        pager.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object view) {
        View v = (View) view;
        pager.removeView(v);
        // Kept for reuse by a later instantiateItem instead of being discarded.
        recycledViews.add(new SoftReference(v));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view.equals(object);
    }

    private View createPageView(int position, View view) {
        ThemeViewHolder holder;
        // A recycled view always comes from this adapter, whose mode is fixed, so its tag is the
        // holder created for the matching layout.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (this.mode == 1) {
                view = inflater.inflate(R.layout.themedetailviewcell, null);
            } else {
                view = inflater.inflate(R.layout.themedetailonlinecell, null);
            }
            holder = new ThemeViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ThemeViewHolder) view.getTag();
        }
        try {
            ImageView img = holder.getPreview();
            if (this.mode == 1) {
                img.setImageDrawable(themes.getItem(position).theme.getPreviewDrawable());
            } else {
                // Theme 123 uses the cache key "l123".
                String cacheKey = "l" + themes.getItem(position).getThemeId();
                Bitmap bitmap = imageLoader.loadImage(context, cacheKey,
                        ImageFileHelper.resolveUrl(themes.getItem(position).getPicUrl()), img,
                        new PreviewImageCallback(this));

                // A cached bitmap is shown at once. Otherwise the old image from a recycled page
                // is cleared until the callback supplies the downloaded one.
                if (bitmap != null) {
                    img.setImageBitmap(bitmap);
                } else {
                    img.setImageBitmap(null);
                }
                // Looked up again on each fill, so a recycled holder always points at its own
                // view's text fields.
                holder.authorView = (TextView) holder.root.findViewById(R.id.author);
                holder.authorView.setText(context.getString(R.string.theme_author) + themes.getItem(position)
                        .getAuthor());


                holder.downloadView = (TextView) holder.root.findViewById(R.id.download);
                holder.downloadView.setText(context.getString(R.string.theme_download) + themes.getItem(position)
                        .getDownloadNum());

                holder.sizeView = (TextView) holder.root.findViewById(R.id.size);
                holder.sizeView.setText("");
                
                // Size in bytes shown in MB to 2 places. "2621440" becomes "2.5MB" and "1048576"
                // becomes "1.0MB". A non-numeric size throws, the exception is caught, and the
                // size text stays empty, also in a recycled page view.
                double size = Double.parseDouble(themes.getItem(position).getSize()) / 1024/ 1024;
                BigDecimal exact = new BigDecimal(size);
                BigDecimal rounded = exact.setScale(2, BigDecimal.ROUND_HALF_UP);
                
                holder.sizeView.setText(context.getString(R.string.theme_size) +
                        rounded.doubleValue() + "MB");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}

/*
 * Adapts a map of banners, keyed by their index, to a gallery that seems endless and wraps
 * positions onto the banners. A missing poster shows a placeholder and starts one background load.
 * When that load reports back, the redraw is handed to the gallery's thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.main.YoukuGallery;

import java.util.HashMap;

/**
 * The home page's looping banner gallery: position p shows banner p % count, so the count is
 * large. A banner's poster loads once through PosterLoadThread; when it arrives the gallery is
 * refreshed on its own thread.
 */
public final class BannerAdapter extends BaseAdapter implements PosterCallback, Runnable {
    private final Context context;
    private final YoukuGallery gallery;
    private HashMap banners = new HashMap();

    public BannerAdapter(Context context, YoukuGallery gallery) {
        this.context = context;
        this.gallery = gallery;
    }

    public final void setBanners(HashMap banners) {
        this.banners = banners;
    }

    @Override
    public final int getCount() {
        // An empty map reports 0, so getItem is never asked to divide by a zero size.
        return this.banners.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public final Object getItem(int position) {
        // Keys must be the Integers 0 to size - 1; with 3 banners, position 7 gives key 7 % 3 = 1.
        // Any other key returns null, which getView shows as the placeholder.
        return this.banners.get(position % this.banners.size());
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every item is as wide as the gallery, and its height comes from
        // ImageUtils.getRatioHeight().
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.getRatioHeight()));
        BannerAd banner = (BannerAd) getItem(position);
        if (banner == null) {
            view.setImageResource(R.drawable.grid_item_bg);
        } else if (banner.bitmap != null) {
            view.setImageBitmap(banner.bitmap);
        } else {
            view.setImageResource(R.drawable.grid_item_bg);
            // The loading flag is set before the thread starts, so the repeated getView calls made
            // while the gallery scrolls start no second load of the same banner. A banner marked
            // cached starts none at all.
            if (!banner.loading && !banner.cached) {
                banner.loading = true;
                PosterLoadThread thread = new PosterLoadThread(banner, this.gallery);
                thread.setCallback(this);
                thread.start();
            }
        }
        return view;
    }

    @Override
    public final void onPosterLoaded() {
        // Posting to the gallery moves notifyDataSetChanged onto the gallery's own thread,
        // whichever thread reported the poster.
        this.gallery.post(this);
    }

    @Override
    public final void run() {
        notifyDataSetChanged();
    }
}

/*
 * Supplies full-screen ZoomImageView2 pages for the large-picture gallery from a list of
 * ImageItems. getView tries the local cache, keyed by the item's description, at level 1 and then
 * level 2, and otherwise shows a placeholder. Unless loading is paused or the level-2 hit returned
 * early, it then asks ImageLoader3 for the large image, and PicLoadListener fills the view when
 * the image arrives. preloadItem starts the same fetch with no view attached. The constructor
 * stores the screen size statically from the metrics it is given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

import java.util.ArrayList;

public final class LargePicAdapter extends BaseAdapter {
    /**
     * True when the latest getView found a cached bitmap; false when it fell back to a
     * placeholder.
     */
    public boolean imageLoaded;
    public ArrayList items;
    /**
     * When set, getView and preloadItem skip the large-image request and show only what is cached.
     */
    public boolean loadingPaused;
    public ImageLoader3 bitmapCache;
    LargePiclActivity activity;
    protected LayoutInflater inflater;
    /**
     * The last position passed to getView. It starts at -1, so the first call always resets that
     * item's flags.
     */
    public int selectedPosition;
    /**
     * Static and overwritten by each constructor, so all instances share the most recent metrics.
     */
    static int screenHeight;
    static int screenWidth;

	static {
		LargePicAdapter.screenWidth = 0;
		LargePicAdapter.screenHeight = 0;
	}

	public LargePicAdapter(LargePiclActivity activity, DisplayMetrics metrics, ArrayList items) {
        super();
        this.imageLoaded = false;
        this.selectedPosition = -1;
        this.loadingPaused = false;
        this.activity = activity;
        LargePicAdapter.screenWidth = metrics.widthPixels;
        LargePicAdapter.screenHeight = metrics.heightPixels;
        this.items = items;
        this.bitmapCache = ImageLoader3.getInstance();
        this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public final void replaceItemsSilently(ArrayList items) {
        this.items = items;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ImageItem item = (ImageItem) this.items.get(position);
        String url = item.getUrl();
        String localKey = item.description;
        String thumbKey = item.description;
        ZoomImageView2 imageView = null;
        // The self tag set on a new view is always replaced by the position tag below.
        if (convertView == null) {
            imageView = new ZoomImageView2(this.activity);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            itemView = imageView;
            imageView.setId(R.id.image);
            imageView.setTag(imageView);
        } else {
            itemView = convertView;
            imageView = ((ZoomImageView2) convertView);
        }

        // Only when the position differs from the previous call are the item's selected and hidden
        // flags cleared; a second call for the same position keeps them.
        if (this.selectedPosition != position) {
            ((ImageItem) this.items.get(position)).selected = false;
            ((ImageItem) this.items.get(position)).hidden = false;
            this.selectedPosition = position;
        }

        imageView.setTag(Integer.valueOf(position));
        if (url != null && imageView != null) {
            // localKey and thumbKey hold the same description, so only the level argument differs.
            // A level-1 hit also makes this position the activity's current index.
            Bitmap bitmap = this.bitmapCache.loadLocalBitmap(this.activity, localKey, 1);
            if (bitmap != null) {
                imageView.setImageOfDrawable(bitmap);
                this.activity.setCurrentIndex(position);
                this.imageLoaded = true;
            } else {
                bitmap = this.bitmapCache.loadLocalBitmap(this.activity, thumbKey, 2);
                if (bitmap != null) {
                    imageView.setImageOfDrawable(bitmap);
                    this.imageLoaded = true;
                    // Returning here skips the large-image request below, so a level-2 hit is
                    // shown as it is.
                    return itemView;
                }

                this.imageLoaded = false;
                imageView.setImageOfDrawable(ImageUtils.getPlaceholderBitmap(this.activity, 0));
            }
        } else {
            imageView.setImageOfDrawable(ImageUtils.getPlaceholderBitmap(this.activity, 0));
            this.imageLoaded = false;
        }

        // Reached after a level-1 hit or a miss with a non-null url. The request uses the
        // description as its cache key, and PicLoadListener receives this view and position.
        if ((url != null) && (imageView != null) && (!this.loadingPaused)) {
            this.bitmapCache.loadLargeImage(this.activity, ImageFileHelper.resolveUrl(url),
                    thumbKey, imageView, new PicLoadListener(this), position);
        }

        return itemView;
    }

    public final void preloadItem(int position) {
        // Only 0 to size-1 pass: equality with size is rejected first, and the other checks reject
        // larger and negative values. For size 5, positions 0 to 4 load, while 5 and -1 are
        // ignored.
        if (position != this.items.size() && (position <= this.items.size()) && (position >= 0)) {
            if (!this.loadingPaused) {
                ImageItem item = (ImageItem) this.items.get(position);
                String url = item.getUrl();
                if (url != null) {
                    this.bitmapCache.loadLargeImage(this.activity,
                            ImageFileHelper.resolveUrl(url), item.description, null, new EmptyPicLoadListener(this), 0);
                }
            }
        }
    }
}

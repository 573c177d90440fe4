/*
 * Feeds a Gallery one full-screen zoomable page per entry of items, which setItems can swap out.
 * Each getView call decodes its picture afresh from storage, with nothing cached between calls, so
 * a page scrolled back into view is decoded again.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

import java.util.ArrayList;

/**
 * The viewer's pages in downloads mode: each downloaded wallpaper's large picture, read from its
 * file, in a ZoomImageView2.
 */
public final class ManagerGalleryAdapter extends BaseAdapter {
    final LargePiclActivity activity;
    ArrayList items;

    public ManagerGalleryAdapter(LargePiclActivity activity, DisplayMetrics metrics, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * The list is held by reference, not copied; the notify makes the gallery ask getCount again
     * and rebuild its pages.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the cast relies on every view this gallery hands
        // back having been made here.
        ZoomImageView2 imageView = (ZoomImageView2) convertView;
        if (imageView == null) {
            imageView = new ZoomImageView2(this.activity);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        DownloadItem item = (DownloadItem) this.items.get(position);
        // The path is largePath followed directly by largeUid, so "dir/" and "x1" give "dir/x1";
        // decodeFile gives null when that file is missing or unreadable.
        imageView.setImageOfDrawable(BitmapFactory.decodeFile(
                StorageUtil.getStorageFile(this.activity, item.largePath + item.largeUid).getPath()));
        return imageView;
    }
}

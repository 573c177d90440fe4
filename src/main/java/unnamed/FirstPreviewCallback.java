package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.baidu.wallpaper.ui.downloadmanage.LargePicPreActivity;

/**
 * The preview's large picture, then its original one when that comes: each shown as the
 * wallpaper behind the sample pages.
 */
public final class FirstPreviewCallback implements ImageCallback {
    final LargePicPreActivity activity;

    public FirstPreviewCallback(LargePicPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemPicLoaded(Bitmap bitmap, ImageItem item, ImageView view) {
        if (bitmap != null && this.activity.picView != null) {
            this.activity.picView.setImageBitmapToWallpaper(bitmap);
        }
    }

    @Override
    public final void onPicLoaded(Bitmap bitmap, ImageView view, int position) {
    }
}

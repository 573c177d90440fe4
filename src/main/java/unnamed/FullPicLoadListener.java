/*
 * Receives a finished full-resolution picture for the large-picture gallery. If the bitmap belongs
 * to the page that is still selected, it replaces that view's image, zooms to full-screen scale
 * around the screen centre and hides the loading indicator. For any non-null bitmap it then marks
 * the recommend entry at that position as selected, calls unloadRecommend and passes the URL's
 * path segment to removeDownloading. A null bitmap changes nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.baidu.wallpaper.ui.home.LargePicGallery;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class FullPicLoadListener implements FullPicLoadCallback {
    final LargePicGallery gallery;

    public FullPicLoadListener(LargePicGallery gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public final void onFullPicLoaded(Bitmap bitmap, ImageItem item, ImageView view, int position) {
        if (bitmap != null) {
            if (this.gallery.getSelectedItemPosition() == position) {
                ((ZoomImageView2) view).setImageOfDrawable(bitmap);
                LargePicGallery.getCurrentImage(this.gallery).animateZoomTo(
                        LargePicGallery.getCurrentImage(this.gallery).getFullScreenScaleRate(),
                        LargePiclActivity.screenWidth / 2, LargePiclActivity.screenHeight / 2, 1f);
                LargePicGallery.getActivityOf(this.gallery).setLoadingVisible(false);
            }

            ((ImageItem) LargePicGallery.getActivityOf(this.gallery).recommendList.get(position)).selected = true;
            LargePicGallery.getActivityOf(this.gallery).unloadRecommend();
            String segment = ImageUtils.getPathSegment(item.getUrl());
            LargePicGallery.getActivityOf(this.gallery).removeDownloading(segment);
        }
    }
}

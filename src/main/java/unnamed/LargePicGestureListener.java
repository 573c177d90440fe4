/*
 * Gesture listener for the large-picture gallery. A double tap hides the bar, makes the selected
 * ZoomImageView2 the gallery's current image, and toggles it between full-screen scale and its
 * scale rate, pivoting on the screen centre and re-centring after each zoom. A single tap up shows
 * the wallpaper bar.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.wallpaper.ui.home.LargePicGallery;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class LargePicGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LargePicGallery gallery;

    private LargePicGestureListener(final LargePicGallery gallery) {
        this.gallery = gallery;
    }

    /**
     * This public constructor is the only way to build the listener; it delegates to the private
     * one.
     */
    public LargePicGestureListener(final LargePicGallery gallery, final byte ignored) {
        this(gallery);
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {

        // The bar is hidden before the selection is checked, so even a double tap on a view that
        // cannot zoom hides it.
        LargePicGallery.getActivityOf(gallery).hideBarImmediately();
        View view = gallery.getSelectedView();
        // Only ZoomImageView2 children can zoom; for any other view the tap is consumed with no
        // zoom.
        if (view instanceof ZoomImageView2) {
            LargePicGallery.setCurrentImage(gallery, (ZoomImageView2) view);
        } else {
            return true;
        }

        // At or above full-screen scale the tap zooms back to getScaleRate, and only in portrait
        // mode, so in other modes a zoomed image stays as is; below that scale it zooms in to full
        // screen.
        if (LargePicGallery.getCurrentImage(gallery).getScale() >= LargePicGallery.getCurrentImage(gallery).getFullScreenScaleRate()) {
            if (LargePiclActivity.currentMode == LargePiclActivity.PORTRAIT_MODE) {
                LargePicGallery.getActivityOf(gallery).setLoadingVisible(false);
                // The pivot is the screen centre, e.g. 1080 by 1920 gives (540, 960); integer
                // division drops the half pixel on odd sizes.
                LargePicGallery.getCurrentImage(gallery).zoomTo(LargePicGallery.getCurrentImage(gallery).getScaleRate(),
                        LargePiclActivity.screenWidth / 2, LargePiclActivity.screenHeight / 2, 200f);
                LargePicGallery.getCurrentImage(gallery).centerImage();
            }
        } else {
            // loadImageForSelected runs only on the zoom-in path, before zoomTo.
            gallery.loadImageForSelected(LargePicGallery.getCurrentImage(gallery));
            LargePicGallery.getCurrentImage(gallery).zoomTo(LargePicGallery.getCurrentImage(gallery).getFullScreenScaleRate(),
                    LargePiclActivity.screenWidth / 2, LargePiclActivity.screenHeight / 2, 200f);
            LargePicGallery.getCurrentImage(gallery).centerImage();
        }

        // Returns true on every path so the detector treats the double tap as handled.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        // GestureDetector also calls this for the first tap of a double tap, so the bar may show
        // briefly before onDoubleTap hides it.
        LargePicGallery.getActivityOf(gallery).showWallpaperBar();

        return super.onSingleTapUp(e);
    }
}

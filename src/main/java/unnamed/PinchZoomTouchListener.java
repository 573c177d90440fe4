/*
 * Implements two-finger pinch zoom for the selected page of LargePicGallery. On each touch it
 * records the selected ZoomImageView2 as the gallery's current image. On ACTION_DOWN it clears the
 * baseline distance and saves the image's scale; on ACTION_MOVE with two pointers, the first
 * distance becomes the baseline and later moves zoom to startScale times the distance ratio around
 * the screen centre. It always returns false, so the event is not consumed here.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.wallpaper.ui.home.LargePicGallery;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class PinchZoomTouchListener implements View.OnTouchListener {
    final LargePicGallery gallery;
    /**
     * Zero means no baseline yet; the first two-finger move after a down sets it.
     */
    float startDistance;
    float startScale;

    public PinchZoomTouchListener(LargePicGallery gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float ratio;
        View selectedView = this.gallery.getSelectedView();
        if ((selectedView) instanceof ZoomImageView2) {
            LargePicGallery.setCurrentImage(this.gallery, ((ZoomImageView2) selectedView));
            // Action 0 is MotionEvent.ACTION_DOWN and action 2 is ACTION_MOVE.
            if ((event.getAction() == 0)) {
                this.startDistance = 0f;
                this.startScale = LargePicGallery.getCurrentImage(this.gallery).getScale();
            }

            if ((event.getAction() == 2)) {
                if ((event.getPointerCount() == 2)) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    // The Euclidean distance between the first two pointers.
                    float distance = (float) Math.sqrt((((double) ((dx * dx) + (dy * dy)))));
                    if ((startDistance == 0f)) {
                        startDistance = distance;
                    } else {
                        // Example: a baseline of 200px, a current distance of 300px and a
                        // startScale of 1.0 give a zoom to 1.5.
                        ratio = distance / (startDistance);
                        LargePicGallery.getCurrentImage(this.gallery).zoomTo((startScale) * ratio, LargePiclActivity.screenWidth / 2.0F, LargePiclActivity.screenHeight / 2.0F);
                        // When isManagerView is true, only the zoom is applied and the recommend
                        // entry and loading indicator are left untouched.
                        if (LargePicGallery.isManagerView(this.gallery)) {
                            return false;
                        }

                        ((ImageItem) LargePicGallery.getActivityOf(this.gallery).recommendList.get(
                                this.gallery.getSelectedItemPosition())).ratio = (startScale) * (ratio);
                        LargePicGallery.getActivityOf(this.gallery).unloadRecommend();
                        // Spreading the fingers beyond the baseline asks the gallery to load the
                        // selected image; pinching in to or below the image's scale rate hides the
                        // loading indicator.
                        if (ratio > 1f) {
                            this.gallery.loadImageForSelected(LargePicGallery.getCurrentImage(this.gallery));
                        } else if (((startScale) * (ratio)) <= (LargePicGallery.getCurrentImage(
                                this.gallery).getScaleRate())) {
                            LargePicGallery.getActivityOf(this.gallery).setLoadingVisible(false);
                        }
                    }
                }
            }
        }

        return false;
    }
}

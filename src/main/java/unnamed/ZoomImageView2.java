package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * An ImageView whose picture is placed by a matrix: fitted to the view when set, zoomed about a
 * point (up to MAX_ZOOM times the full-screen scale) and panned; centerImage brings it
 * back so that it covers the view where it is larger, and is centred where it is smaller. The
 * viewer's gallery and the home-screen preview (which shows it as the wallpaper) use it.
 * Zooms are applied at once; the duration that callers pass is not used.
 */
public final class ZoomImageView2 extends ImageView {
    static final float MAX_ZOOM = 3f;
    public Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];

    public ZoomImageView2(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the picture fitted to the view (getScaleRate), centred.
     */
    public final void setImageOfDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        this.matrix.reset();
        zoomTo(getScaleRate(), 0, 0);
        centerImage();
    }

    /**
     * Shows the picture as a wallpaper: as high as the view, wider pictures overhanging both sides
     * equally.
     */
    public final void setImageBitmapToWallpaper(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        this.matrix.reset();
        if (bitmap != null) {
            float scale = viewHeight() / bitmap.getHeight();
            this.matrix.postScale(scale, scale);
            this.matrix.postTranslate((viewWidth() - bitmap.getWidth() * scale) / 2, 0);
        }
        setImageMatrix(this.matrix);
    }

    public final int getImageWidth() {
        return this.bitmap == null ? 0 : this.bitmap.getWidth();
    }

    public final int getImageHeight() {
        return this.bitmap == null ? 0 : this.bitmap.getHeight();
    }

    /**
     * The current scale of the picture.
     */
    public final float getScale() {
        this.matrix.getValues(this.values);
        return this.values[Matrix.MSCALE_X];
    }

    /**
     * The scale at which the whole picture fits in the view.
     */
    public final float getScaleRate() {
        if (this.bitmap == null) {
            return 1f;
        }
        return Math.min(viewWidth() / this.bitmap.getWidth(), viewHeight() / this.bitmap.getHeight());
    }

    /**
     * The scale at which the picture fills the whole view (overhanging in one direction).
     */
    public final float getFullScreenScaleRate() {
        if (this.bitmap == null) {
            return 1f;
        }
        return Math.max(viewWidth() / this.bitmap.getWidth(), viewHeight() / this.bitmap.getHeight());
    }

    /**
     * The scale at which the picture is as wide as the view.
     */
    public final float getFullWithScreenScaleRate() {
        if (this.bitmap == null) {
            return 1f;
        }
        return viewWidth() / this.bitmap.getWidth();
    }

    /**
     * Sets the scale, keeping the picture point under (centerX, centerY) in place; at most
     * MAX_ZOOM times the full-screen scale.
     */
    public final void zoomTo(float scale, float centerX, float centerY) {
        float target = Math.min(scale, MAX_ZOOM * getFullScreenScaleRate());
        float current = getScale();
        if (target > 0 && current > 0) {
            this.matrix.postScale(target / current, target / current, centerX, centerY);
            setImageMatrix(this.matrix);
        }
    }

    public final void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        zoomTo(scale, centerX, centerY);
    }

    public final void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
        zoomTo(scale, centerX, centerY);
        centerImage();
    }

    /**
     * Centres the picture along each side where it is smaller than the view; where it is larger,
     * moves it so that no gap shows at either edge.
     */
    public final void centerImage() {
        this.matrix.getValues(this.values);
        float scale = this.values[Matrix.MSCALE_X];
        float dx = fit(this.values[Matrix.MTRANS_X], getImageWidth() * scale, viewWidth());
        float dy = fit(this.values[Matrix.MTRANS_Y], getImageHeight() * scale, viewHeight());
        this.matrix.postTranslate(dx, dy);
        setImageMatrix(this.matrix);
    }

    public final void translateBy(float dx, float dy) {
        this.matrix.postTranslate(dx, dy);
        setImageMatrix(this.matrix);
    }

    /**
     * The shift that brings a picture side of the given size at position start into the view.
     */
    private static float fit(float start, float size, float view) {
        if (size <= view) {
            return (view - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (start + size < view) {
            return view - (start + size);
        }
        return 0;
    }

    private float viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private float viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Bitmap helpers for theme icons.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * A copy scaled to width x height; filter smooths it. A null bitmap gives null, so a missing
     * theme drawable stays missing. The source is left as it is.
     */
    public static Bitmap scaleBitmap(final Bitmap bitmap, final int width, final int height,
            final boolean filter) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * Keeps the source's pixels only where the mask is opaque. The mask is stretched over the
     * whole source. Works in place, so the source must be mutable; the source is returned.
     */
    public static Bitmap applyMask(final Bitmap source, final Bitmap mask) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(source).drawBitmap(mask, null,
                new Rect(0, 0, source.getWidth(), source.getHeight()), paint);
        return source;
    }

    /**
     * A new bitmap the size of base: base with top drawn unscaled in its top right corner (the
     * "new" badge on an icon). Neither input is changed.
     */
    public static Bitmap overlayBitmap(final Bitmap base, final Bitmap top) {
        final Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        canvas.drawBitmap(top, base.getWidth() - top.getWidth(), 0, null);
        return result;
    }
}

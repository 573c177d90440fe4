/*
 * Static helpers for screen metrics: display size in pixels, that size divided by a scale, the
 * default app icon width, and the status bar height read through reflection.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

public final class ScreenUtil {

    /**
     * Mutable shared default of four columns.
     */
    public static int gridColumns = 4;

    private static Integer cachedIconWidth = null;

    public static ScreenSize getScreenSize(
            final Context context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    public static ScreenSize getScaledScreenSize(
            final Context context, final int scale) {
        final ScreenSize size = getScreenSize(context);
        // Integer division: 1080 by 1920 with scale 2 gives 540 by 960; a scale of 0 throws
        // ArithmeticException.
        size.height /= scale;
        size.width /= scale;
        return size;
    }

    public static int getDefaultIconSize() {
        if (cachedIconWidth == null) {
            Resources res = Resources.getSystem();
            Drawable drawable =
                    res.getDrawable(android.R.drawable.sym_def_app_icon);
            // Cached after the first call, so the system drawable is loaded only once.
            cachedIconWidth = drawable.getIntrinsicWidth();
        }
        return cachedIconWidth;
    }

    public static int getStatusBarHeight(Context ctx) {
        Class<?> dimenClass = null;
        Object dimens = null;
        Field field = null;

        int resId = 0, height = 0;

        try {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimens = dimenClass.newInstance();
            field =
                    dimenClass.getField("status_bar_height");
            // The field holds a resource id; any failure on the way leaves height at 0, which is
            // returned.
            resId = Integer.parseInt(field.get(dimens).toString());
            height = ctx.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return height;

    }
}

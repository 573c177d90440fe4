package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Small static helpers shared by all parts of the app: short toasts, text checks, log tags and a
 * handler on the main thread.
 */
public final class ToastUtil {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /**
     * The class's simple name, e.g. "ThemeDispatcher".
     */
    public static String getLogTag(final Class cls) {
        return cls.getSimpleName();
    }

    public static void showToast(final Context context, final int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(final Context context, final String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * True for null and for "". Blank text such as " " is not empty.
     */
    public static boolean isEmpty(final String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(final String s) {
        return !isEmpty(s);
    }

    /**
     * Never null: "true" in any case gives TRUE, anything else, null included, gives FALSE.
     */
    public static Boolean parseBoolean(final String s) {
        return Boolean.valueOf(s);
    }

    /**
     * The object as the given type, or null when it is null or of another type.
     */
    public static <T> T castTo(final Object obj, final Class<T> cls) {
        return cls.isInstance(obj) ? cls.cast(obj) : null;
    }

    /**
     * Runs the task on the main thread after the work already queued there.
     */
    public static void post(final Runnable task) {
        mainHandler.post(task);
    }
}

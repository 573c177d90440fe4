package unnamed;

import android.util.Log;

/**
 * Thin front of android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(final String tag, final String msg) {
        Log.d(tag, msg);
    }

    public static void info(final String tag, final String msg) {
        Log.i(tag, msg);
    }

    public static void e(final String tag, final String msg) {
        Log.e(tag, msg);
    }

    /**
     * Plain trace lines, written at verbose level.
     */
    public static void log(final String tag, final String msg) {
        Log.v(tag, msg);
    }
}

package unnamed;

import android.content.Context;

/**
 * The workspace grid: every screen has the same rows and columns.
 */
public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    public static int getRowCount(Context context) {
        return 4;
    }

    public static int getColumnCount(Context context) {
        return 4;
    }
}

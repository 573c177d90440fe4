package unnamed;

import android.content.Context;

/**
 * Usage events (menu clicks, widget taps, home copy, feedback). No statistics service is bundled,
 * so each event is written to the log as one line "id label" under the tag TraceLogger.
 */
public final class TraceLogger {

    private static final String logTag = "TraceLogger";

    private TraceLogger() {
    }

    /**
     * The id is the event number as text (for example "29" for the clear-memory widget); the
     * label names the event or carries a value such as a theme name.
     */
    public static void logEvent(final Context context, final String id, final String label) {
        Logger.info(logTag, id + " " + label);
    }
}

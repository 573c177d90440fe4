package unnamed;

/**
 * The wallpaper browser's user-trace events. The code names no destination for them, so they go
 * to the log.
 */
public final class EventReporter {
    private static final String TAG = "EventReporter";
    private static boolean initialized = false;

    private EventReporter() {
    }

    public static void initialize() {
        initialized = true;
    }

    public static void report(EventRecord record) {
        Logger.info(TAG, (initialized ? "" : "(before initialize) ") + record);
    }
}

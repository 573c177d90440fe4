package unnamed;

import android.app.Application;

/**
 * Base of the application object. The constructor publishes the instance, so helpers that have no
 * Context of their own (ImageUtils, BuildInfo, ApiHosts) can reach the application once the
 * process has created it.
 */
public abstract class AppHolder extends Application {

    private static AppHolder instance = null;

    /**
     * The activity the application opens as its main screen; set by the subclass constructor.
     */
    protected Class mainActivityClass = null;

    /**
     * A period in milliseconds chosen by the subclass; 0 until the subclass constructor sets it.
     */
    protected long intervalMillis = 0L;

    protected AppHolder() {
        super();
        instance = this;
    }

    /**
     * Null until the application object has been constructed.
     */
    public static AppHolder getInstance() {
        return instance;
    }

    public abstract String getAppName();
}

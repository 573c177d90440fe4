package stubs;

import android.app.Application;

/**
 * The host's part for the start runner and the tests: registers the stand-ins for what other
 * apps on a phone would provide.
 */
public final class Host {
    private Host() {
    }

    public static void install(Application application) {
        OtherHomeProvider.install(application);
        ThemePackages.install(application);
    }
}

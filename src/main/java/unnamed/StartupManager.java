package unnamed;

import android.app.Activity;

/**
 * Work done once the wallpaper main screen shows: it reads the server's time (seconds) and keeps
 * the gap to the device clock under TIMEGAP_KEY, which the list requests add to their session time.
 */
public final class StartupManager implements Runnable {
    private static StartupManager instance;
    private boolean started = false;

    private StartupManager() {
    }

    public static synchronized StartupManager getInstance() {
        if (instance == null) {
            instance = new StartupManager();
        }
        return instance;
    }

    public final synchronized void start(Activity activity) {
        if (!this.started) {
            this.started = true;
            new Thread(this, "startup").start();
        }
    }

    @Override
    public final void run() {
        try {
            long serverTime = WallpaperHttpClient.fetchServerTime().longValue();
            SettingsStore.getInstance().putLong(SettingsStore.TIMEGAP_KEY,
                    serverTime - System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            Logger.e("StartupManager", "server time: " + e);
        }
    }
}

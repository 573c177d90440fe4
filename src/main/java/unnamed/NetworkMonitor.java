package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the connectivity state. getState reads it afresh and remembers it; currentState gives the
 * state last read, so a receiver can compare the old state with the new one.
 */
public final class NetworkMonitor {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int TYPE_NONE = -1;
    private static NetworkMonitor instance;
    private static int lastState = STATE_NONE;
    private final Context context;

    private NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    public static int currentState() {
        return lastState;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public final int getState() {
        lastState = isConnected() ? STATE_CONNECTED : STATE_NONE;
        return lastState;
    }

    /** ConnectivityManager's type of the connected network, or TYPE_NONE. */
    public final int getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() ? info.getType() : TYPE_NONE;
    }

    public final boolean isConnected() {
        return NetworkUtil.isNetworkAvailable(this.context);
    }
}

/*
 * Broadcast receiver that keeps the activity's stored network state current and calls
 * reloadDownloads when the state moves from none to any connection.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class NetworkChangeReceiver2 extends BroadcastReceiver {

    final LargePiclActivity activity;

    public NetworkChangeReceiver2(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The result is not used here; currentState() is read afterwards.
        NetworkMonitor.getInstance(activity).getState();
        if (LargePiclActivity.getNetworkState(activity) == NetworkMonitor.STATE_NONE && NetworkMonitor.currentState() != NetworkMonitor.STATE_NONE) {
            activity.reloadDownloads();
        }
        // The stored state is updated on every broadcast, so the next one compares against it:
        // none then connected triggers one reload, connected then connected none.
        LargePiclActivity.setNetworkState(activity, NetworkMonitor.currentState());
    }
}

package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.wallpaper.MainActivity;

/**
 * Any connectivity broadcast triggers a banner request (home page) or refreshes the main screen's
 * network settings. requestBanners itself does nothing while offline.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    final HomeFragment fragment;
    final MainActivity activity;

    public NetworkChangeReceiver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
        this.activity = null;
    }

    public NetworkChangeReceiver(MainActivity activity) {
        super();
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment != null) {
            fragment.requestBanners();
        } else {
            MainActivity.refreshNetworkSettings(activity);
        }
    }
}

package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any connectivity broadcast triggers a banner request. requestBanners itself does nothing while
 * offline.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    public NetworkChangeReceiver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.requestBanners();
    }
}

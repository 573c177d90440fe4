/*
 * Click listener for the error view's set-network button; it opens the system wireless settings
 * screen through the fragment's startActivity.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class NetworkSettingsClickListener implements View.OnClickListener {

        NetworkSettingsClickListener(RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void onClick(View v) {
            Intent widgetIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            fragment.startActivity(widgetIntent);
        }

        private final RecommendFragment fragment;
    }

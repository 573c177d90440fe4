/*
 * Click listener that sets the clicked view's background to transparent; RecommendFragment
 * installs one on its list footer view.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

final class BackgroundResetClickListener implements View.OnClickListener {

        BackgroundResetClickListener(final RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void onClick(final View v) {
            v.setBackgroundColor(Color.TRANSPARENT);
        }

        private final RecommendFragment fragment;
    }

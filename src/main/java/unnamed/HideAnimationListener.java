/*
 * Animation listener that changes a layout's visibility when its animation ends; RecommendFragment
 * attaches it to the shrink-and-fade set it plays on the BelleSelectBar when back is pressed.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

        HideAnimationListener(RecommendFragment recommendF, BaseLinearLayout baselinearlayout) {
            this.fragment = recommendF;
            this.target = baselinearlayout;
            // Fixed to false here, so onAnimationEnd always sets the target to GONE.
            this.showOnEnd = false;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            target.setVisibility(showOnEnd ? View.VISIBLE : View.GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }

        private final RecommendFragment fragment;
        private final BaseLinearLayout target;
        private final boolean showOnEnd;
    }

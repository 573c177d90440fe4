/*
 * Handles the title bar's back icon: if the fragment's arguments hold a setBackType key, it first
 * sets the main activity's pending state, then sends a back key with a null event through the
 * fragment's handleKeyDown.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

        BackClickListener2(final RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void onClick(final View v) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null && bundle.containsKey("setBackType")) {
                fragment.getMainActivity().setPendingState(); // 需要设置返回状态
            }
            fragment.handleKeyDown(KeyEvent.KEYCODE_BACK, null);
        }

        private final RecommendFragment fragment;
    }

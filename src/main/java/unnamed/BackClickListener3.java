/*
 * Click handler for the title bar back button that BaseFragment.onResume installs; a click runs
 * that fragment's goBack.
 */
package unnamed;

import android.view.View;

final class BackClickListener3 implements View.OnClickListener {
    final BaseFragment fragment;

    BackClickListener3(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.goBack();
    }
}

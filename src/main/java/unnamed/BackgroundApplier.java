/*
 * Runnable that, once posted, looks up the dispatcher's dock bar drawable and applies it as one
 * view's background through applyBackground.
 */
package unnamed;

import android.view.View;

final class BackgroundApplier implements Runnable {

    final ThemeDispatcher owner;

    private final View target;

    BackgroundApplier(final ThemeDispatcher owner, final View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        ThemeDispatcher.applyBackground(this.target, this.owner.getDrawableById(owner.getDockBarId()));
    }

}

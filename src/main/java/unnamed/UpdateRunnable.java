/*
 * Runnable that calls updateFooter, rebuilding items from the loader and setting the footer; the
 * fragment holds one in updateRunnable.
 */
package unnamed;

final class UpdateRunnable implements Runnable {

        UpdateRunnable(RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void run() {
            fragment.updateFooter();
        }

        private final RecommendFragment fragment;
    }

/*
 * Runnable that calls updateLoadMoreState, appending new loader items; the fragment holds one in
 * refreshRunnable.
 */
package unnamed;

final class RefreshRunnable implements Runnable {

        RefreshRunnable(RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void run() {
            fragment.updateLoadMoreState();
        }

        private final RecommendFragment fragment;
    }

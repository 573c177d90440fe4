/*
 * Runnable that invalidates the fragment's list view; the fragment passes one to the
 * ImageGridAdapter constructor.
 */
package unnamed;

final class InvalidateRunnable implements Runnable {

        InvalidateRunnable(RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void run() {
            fragment.listView.invalidate();
        }

        private final RecommendFragment fragment;
    }

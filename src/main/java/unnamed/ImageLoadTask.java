/*
 * A runnable queued on HomeFragment's single-thread executor; it loads the image at url and passes
 * the result to the callback.
 */
package unnamed;

final class ImageLoadTask implements Runnable {
    private final BitmapListener callback;
    private final String url;
    final HomeFragment fragment;

    ImageLoadTask(HomeFragment fragment, String url, BitmapListener callback) {
        super();
        this.fragment = fragment;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ImageFileHelper.loadBitmap(this.url, this.callback);
    }
}

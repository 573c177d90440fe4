package unnamed;

/**
 * A download started by loadDrawableAsync; posted to the UI thread by ItemDownloadTask, it
 * reports the item downloaded, or failed when no picture came.
 */
final class DrawableRequest extends ImageRequest {
    final ImageLoader3 loader;
    final DrawableCallback callback;
    final ImageItem item;

    DrawableRequest(ImageLoader3 loader, DrawableCallback callback, ImageItem item) {
        this.loader = loader;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void run() {
        if (this.bitmap != null) {
            this.callback.onItemDownloaded(this.item);
        } else {
            this.callback.onItemFailed(this.item);
        }
    }
}

package unnamed;

/**
 * Result of ImageLoader3.loadDrawableAsync (the viewer's download), on the UI thread.
 */
public interface DrawableCallback {
    void onItemDownloaded(ImageItem item);

    void onItemFailed(ImageItem item);
}

package unnamed;

/**
 * Called by PosterLoadThread, on its own thread, once a banner's poster bitmap is loaded.
 */
public interface PosterCallback {
    void onPosterLoaded();
}

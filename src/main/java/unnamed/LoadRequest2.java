package unnamed;

/**
 * One queued load. page holds whatever index the caller passed.
 */
final class LoadRequest2 {
    ImageEntry request;
    BitmapListener listener;
    int page;

    LoadRequest2(ImageEntry request, BitmapListener listener, int page) {
        this.request = request;
        this.listener = listener;
        this.page = page;
    }
}

/*
 * One queued load: the item, the listener to call, and an int that takeQueuedPages hands back.
 */
package unnamed;

final class LoadRequest2 {
    ImageItem request;
    BitmapListener listener;
    int page;

    LoadRequest2(ImageItem request, BitmapListener listener, int page) {
        this.request = request;
        this.listener = listener;
        this.page = page;
    }
}

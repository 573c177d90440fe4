/*
 * Listener for one cell load. It runs on the loader thread and only posts a BitmapPostTask to the
 * cache's handler, so all drawing and mask updates happen on that handler's thread.
 */
package unnamed;

import android.graphics.Bitmap;

final class PageLoadCallback implements BitmapListener {
    final PageEntry entry;
    private final ImageItem item;
    private final int slot;

    PageLoadCallback(PageEntry entry, ImageItem item, int slot) {
        this.entry = entry;
        this.item = item;
        this.slot = slot;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        entry.cache.handler.post(new BitmapPostTask(this, item, bitmap, slot));
    }
}

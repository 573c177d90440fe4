/*
 * Runs on the grid's handler thread after a cell image loads. It draws the bitmap into its cell of
 * the page bitmap, or draws the placeholder when the bitmap is null or recycled. It then updates
 * the page masks and the load count, and starts the next loads.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapPostTask implements Runnable {
    final PageLoadCallback owner;
    private final ImageItem source;
    private final Bitmap bitmap;
    private final int slot;

    BitmapPostTask(PageLoadCallback callback, ImageItem img, Bitmap bmp, int s) {
        owner = callback;
        source = img;
        bitmap = bmp;
        slot = s;
    }

    @Override
    public final void run() {
        PageEntry entry = owner.entry;
        ImageItem item = source;
        Bitmap bmp = bitmap;
        int col = slot;
        // A null page bitmap means recycleAll released this page, so the result is dropped.
        if (entry.bitmap != null) {
            if (bmp != null && !bmp.isRecycled()) {
                // Cells sit gridItemWidth + 2 pixels apart starting at x = 1; with a width of 100,
                // column 2 draws at x = 205.
                entry.canvas.drawBitmap(bmp, (ImageUtils.getGridItemWidth() + 2) * col + 1, 1.0f, null);
            } else {
                entry.canvas.drawBitmap(entry.cache.placeholder, (ImageUtils.getGridItemWidth() + 2) * col + 1, 1.0f, null);
            }
            // The source is recycled once copied, since the page bitmap now holds its pixels.
            if (bmp != null) bmp.recycle();
            // Moves the cell from in flight to ready, so loadPage won't request it again and
            // RowView stops covering it with the placeholder.
            entry.loadedMask &= ~(1 << col);
            entry.readyMask |= 1 << col;
            entry.cache.pendingLoads--;
            entry.cache.adapter.notifyDataSetChanged();
            // The end bound is exclusive here, while loadPages treats visibleEnd as inclusive.
            boolean visible = entry.pageIndex >= entry.cache.visibleStart && entry.pageIndex < entry.cache.visibleEnd;
            if (visible) entry.cache.refreshCallback.run();
            entry.cache.loadPages();
        }
    }
}

/*
 * One cached grid row: an RGB_565 bitmap with its canvas, the page it holds (-1 until loadPage
 * assigns one) and two bit masks with one bit per column.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class PageEntry {
    final Canvas canvas;
    final PageCache cache;
    Bitmap bitmap;
    /**
     * Bit c is set while column c's load is queued or decoding; bit c of readyMask is set once the
     * cell has been drawn.
     */
    int loadedMask;
    int readyMask;
    int pageIndex;

    public PageEntry(PageCache cache) {
        this.cache = cache;
        this.bitmap = Bitmap.createBitmap(cache.cellWidth, cache.cellHeight, Bitmap.Config.RGB_565);
        this.canvas = new Canvas(this.bitmap);
        this.pageIndex = -1;
    }
}

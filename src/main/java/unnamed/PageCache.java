/*
 * Row-bitmap cache behind ImageGridAdapter. Each page is one grid row: a PageEntry whose bitmap
 * holds up to columns images, kept in a SparseArray keyed by page index and capped at 30 entries.
 * loadPages requests missing cells for the visible pages first and then for the pages around them.
 * It is limited by pendingLoads, the count of requests in flight. Each finished load arrives as a
 * BitmapPostTask that draws the cell, lowers the count and calls loadPages again, so loading
 * continues until the window is filled. setVisibleRange withdraws queued requests when the view
 * scrolls, and recycleAll releases every page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;

final class PageCache {
    int visibleStart;
    int visibleEnd;
    /**
     * Requests enqueued but not yet drawn; loadPages starts nothing at 3 or more, and loadPage
     * reports the budget full at 6.
     */
    int pendingLoads;
    final SparseArray pages;
    final Handler handler;
    final ArrayList items;
    ArrayList sourceItems;
    final int columns;
    /**
     * Page bitmap size is the full display width by one row height plus 3 pixels, matching
     * RowView's measured size.
     */
    final int cellWidth;
    final int cellHeight;
    final Runnable refreshCallback;
    final ImageGridAdapter adapter;
    Paint fillPaint;
    Bitmap placeholder;
    final ImageLoader2 loader;
    private final int pageCount;
    private final int itemCount;

    PageCache(ImageGridAdapter adapter, Handler handler, Runnable refreshCallback, ArrayList items, ImageLoader2 loader, int columns) {
        this.adapter = adapter;
        this.visibleStart = 0;
        this.visibleEnd = 0;
        this.placeholder = ImageUtils.getGridBackground();
        this.handler = handler;
        this.refreshCallback = refreshCallback;
        this.items = items;
        this.loader = loader;
        this.columns = columns;
        this.cellWidth = ImageUtils.getDisplayWidth();
        this.sourceItems = items;
        this.cellHeight = ImageUtils.getGridItemHeight() + 3;
        this.itemCount = items.size();
        // Pages are rounded up, as in ImageGridAdapter.getCount.
        this.pageCount = (itemCount + this.columns - 1) / this.columns;
        this.pages = new SparseArray();
        this.pendingLoads = 0;
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(0xFF000000);
    }

    public final void setVisibleRange(int firstPage, int lastPage) {
        // The same range again does nothing, including reset's 0..0 when the range is already
        // there.
        if (firstPage == this.visibleStart && lastPage == this.visibleEnd) {
            return;
        }

        this.visibleStart = firstPage;
        this.visibleEnd = lastPage;

        // Queued values are item indices, because loadPage enqueues itemIndex; item 7 with 3
        // columns decodes to page 2, column 1.
        int[] queued = loader.takeQueuedPages();
        for (int packed : queued) {
            int pageIndex = packed / columns;
            int col = packed - pageIndex * columns;
            PageEntry entry = (PageEntry) pages.get(pageIndex);
            // Clears the in-flight bit so the cell is requested again when its page comes back
            // into range.
            entry.loadedMask &= ~(1 << col);
            entry.cache.pendingLoads--;
        }

        loadPages();
    }

    final void loadPages() {
        // First load visible pages
        if (pendingLoads >= 3) return;
        for (int p = visibleStart; p <= visibleEnd; p++) {
            if (loadPage(p)) return;
        }
        // Prefetch nearby pages
        int radius = (30 - (visibleEnd - visibleStart)) / 2;
        for (int d = 1; d <= radius; d++) {
            // For d = 1, above is visibleEnd itself.
            int above = visibleEnd - 1 + d;
            int below = visibleStart - d;
            boolean stop = false;
            // Stops once both directions have left the list or a load fills the budget; when only
            // one side is out of range, the other keeps going.
            if ((above >= pageCount && below < 0) || (above < pageCount && loadPage(above))) stop = true;
            else if (below >= 0 && loadPage(below)) stop = true;
            if (stop) break;
        }
    }

    private boolean loadPage(int pageIndex) {
        PageEntry entry = (PageEntry) pages.get(pageIndex);
        if (entry == null) {
            // When the cache is full, an entry is reused instead of allocated, so no new bitmap is
            // created.
            if (pages.size() >= 30) {
                // evict the farthest page that has no loads in flight
                int evictIndex = -1;
                int farthest = -1;
                for (int s = 0; s < pages.size(); s++) {
                    int key = pages.keyAt(s);
                    // Only pages with no load in flight are candidates, so a reused entry never
                    // gets a late callback meant for its old page, and its loadedMask is already
                    // 0.
                    boolean empty = ((PageEntry) pages.get(key)).loadedMask == 0;
                    if (empty) {
                        int dist;
                        // Distance from the visible pages: with 10..14 visible, page 20 scores 7
                        // and page 3 scores 7. Pages 10 to 13 are skipped, and ties keep the first
                        // key found.
                        if (key >= visibleEnd) dist = key - visibleEnd + 1;
                        else if (key >= visibleStart) continue;
                        else dist = visibleStart - key;
                        if (dist > farthest) {
                            farthest = dist;
                            evictIndex = key;
                        }
                    }
                }
                entry = (PageEntry) pages.get(evictIndex);
                pages.remove(evictIndex);
            } else {
                entry = new PageEntry(this);
            }
            entry.pageIndex = pageIndex;
            // The reused bitmap still shows the old page; clearing readyMask makes RowView cover
            // every cell with the placeholder until the new images arrive.
            entry.readyMask = 0;
            pages.put(pageIndex, entry);
        }

        // Load unloaded cells in this page
        int limit = Math.min(entry.cache.columns, entry.cache.sourceItems.size() - entry.cache.columns * entry.pageIndex);
        int fullCells = (1 << limit) - 1;
        // Cells that are neither drawn nor requested.
        int toLoad = fullCells & ~(entry.readyMask | entry.loadedMask);
        if (toLoad != 0) {
            int startIndex = entry.pageIndex * entry.cache.columns;
            for (int c = 0; c < limit; c++) {
                if (((1 << c) & toLoad) != 0) {
                    int itemIndex = startIndex + c;
                    ImageItem img = (ImageItem) entry.cache.items.get(itemIndex);
                    // A null item leaves its bit clear, so it is looked at again on each pass.
                    if (img != null) {
                        PageLoadCallback callback = new PageLoadCallback(entry, img, c);
                        entry.cache.loader.enqueue(img, callback, itemIndex);
                        entry.loadedMask |= 1 << c;
                        pendingLoads++;
                    }
                }
            }
        }
        // True tells loadPages to stop for now; the next BitmapPostTask calls loadPages again.
        return pendingLoads >= 6;
    }

    public final void recycleAll() {
        for (int i = 0; i < pages.size(); i++) {
            PageEntry page = (PageEntry) pages.valueAt(i);
            for (int c = 0; c < page.cache.columns; c++) {
                int cellBit = 1 << c;
                // Only queued requests can be withdrawn. A request the worker has already taken
                // keeps its bit and its count, and its BitmapPostTask later finds the bitmap null
                // and does nothing.
                if ((page.loadedMask & cellBit) != 0) {
                    int itemIdx = page.pageIndex * page.cache.columns + c;
                    ImageItem img = (ImageItem) page.cache.items.get(itemIdx);
                    if (page.cache.loader.removeQueued(img)) {
                        page.loadedMask &= ~cellBit;
                        page.cache.pendingLoads--;
                    }
                }
            }
            // BitmapPostTask checks for this null bitmap to drop results for released pages.
            page.bitmap.recycle();
            page.bitmap = null;
        }
        pages.clear();
    }
}

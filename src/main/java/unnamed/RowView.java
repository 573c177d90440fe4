/*
 * One grid row on screen. It paints the cached page for its row index when PageCache has one, and
 * otherwise a black row of placeholders. Cells not yet marked ready get the placeholder on top. It
 * draws whatever the cache holds at draw time and starts no loads itself, so new images reach the
 * screen through the adapter's refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public final class RowView extends View {
    final PageCache cache;
    private int row;

    public RowView(PageCache cache, Context context) {
        super(context);
        this.cache = cache;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The row index is used directly as the page key, since each page is one row.
        PageEntry page = (PageEntry) cache.pages.get(row);
        if (page != null) {
            // Cells present in this row; the last row of 10 items with 3 columns has 1.
            int count = Math.min(page.cache.columns, page.cache.sourceItems.size() - page.cache.columns * page.pageIndex);
            if (count == page.cache.columns) {
                canvas.drawBitmap(page.bitmap, 0.0f, 0.0f, null);
            } else {
                // For a partial row, a black background goes down first, then only the left part
                // of the page bitmap is copied, so old pixels in a reused entry don't show in the
                // empty cells.
                canvas.drawRect(0.0f, 0.0f, page.cache.cellWidth + 0, page.cache.cellHeight + 0, page.cache.fillPaint);
                // Width covering count cells: with a width of 100 and one cell, 1 * 102 + 1 = 103
                // pixels.
                int clipW = (ImageUtils.getGridItemWidth() + 2) * count + 1;
                Rect src = new Rect(0, 0, clipW, page.cache.cellHeight);
                Rect dst = new Rect(src);
                dst.offset(0, 0);
                canvas.drawBitmap(page.bitmap, src, dst, null);
            }
            int allBits = (1 << count) - 1;
            // Cells without the ready bit, whether in flight or left over from a reused entry, are
            // covered with the placeholder.
            int missing = allBits & ~page.readyMask;
            if (missing != 0) {
                int x = 1;
                for (int c = 0; c < count; c++) {
                    if (((1 << c) & missing) != 0) {
                        canvas.drawBitmap(page.cache.placeholder, x, 1.0f, null);
                    }
                    x += ImageUtils.getGridItemWidth() + 2;
                }
            }
        } else {
            drawEmptyRow(canvas, row);
        }
    }

    private void drawEmptyRow(Canvas canvas, int rowIndex) {
        canvas.drawRect(0.0f, 0.0f, cache.cellWidth + 0, cache.cellHeight + 0, cache.fillPaint);
        int x = 1;
        // Same cell count as the partial-row case in onDraw.
        int count = Math.min(cache.columns, cache.sourceItems.size() - cache.columns * rowIndex);
        for (int i = 0; i < count; i++) {
            canvas.drawBitmap(cache.placeholder, x, 1.0f, null);
            x += ImageUtils.getGridItemWidth() + 2;
        }
    }

    public final void setRow(int row) {
        this.row = row;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fixed size, ignoring the specs, equal to PageCache's cellWidth by cellHeight, so the
        // page bitmap draws 1:1.
        setMeasuredDimension(ImageUtils.getDisplayWidth(), ImageUtils.getGridItemHeight() + 3);
    }
}

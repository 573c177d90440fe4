/*
 * Lays out one screen's children on a grid whose column and row counts are read from ScreenMetrics
 * once, in the constructor. Each child's LayoutParams give its top-left cell and span: onMeasure
 * sizes the child to span times cell size, and onLayout places it at cell times cell size.
 * getOccupied rebuilds a cell map from the children on every call, and the vacancy searches work
 * on that map. dispatchTouchEvent keeps the last down point, which getTouchedCell turns into a
 * cell.
 */
package com.android.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.CellInfo;
import unnamed.ScreenMetrics;

/**
 * One screen of the workspace: a grid of ScreenMetrics' columns and rows. Each child sits on the
 * cells its LayoutParams name.
 */
public final class CellLayout extends ViewGroup {
    private final int columns;
    private final int rows;
    /**
     * Where the last touch went down, so that a long press on the screen knows its cell.
     */
    private float downX = -1;
    private float downY = -1;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.columns = ScreenMetrics.getColumnCount(context);
        this.rows = ScreenMetrics.getRowCount(context);
        setLongClickable(true);
    }

    public final int getColumns() {
        return this.columns;
    }

    public final int getRows() {
        return this.rows;
    }

    /**
     * occupied[x][y] is true where a child covers cell (x, y).
     */
    public final boolean[][] getOccupied() {
        // A fresh map is built on each call, so it reflects children added or moved since the last
        // one. The loop bounds and the sign check skip any cells a child claims outside the grid.
        boolean[][] occupied = new boolean[this.columns][this.rows];
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < this.columns; x++) {
                for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < this.rows; y++) {
                    if (x >= 0 && y >= 0) {
                        occupied[x][y] = true;
                    }
                }
            }
        }
        return occupied;
    }

    /**
     * Finds the first cell, row by row from the top left, where spanX by spanY free cells start,
     * and writes it to xy.
     */
    public final boolean findVacantCell(int[] xy, int spanX, int spanY) {
        // Scans rows in the outer loop and columns in the inner one: on a 4 by 4 grid with (0,0)
        // taken and a 1 by 1 span, the answer is (1,0). A span larger than the grid returns false
        // and leaves xy untouched.
        boolean[][] occupied = getOccupied();
        for (int y = 0; y + spanY <= this.rows; y++) {
            for (int x = 0; x + spanX <= this.columns; x++) {
                if (isVacant(occupied, x, y, spanX, spanY)) {
                    xy[0] = x;
                    xy[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when spanX by spanY cells from (x, y) are inside the grid and free.
     */
    public final boolean isVacant(int x, int y, int spanX, int spanY) {
        return isVacant(getOccupied(), x, y, spanX, spanY);
    }

    private boolean isVacant(boolean[][] occupied, int x, int y, int spanX, int spanY) {
        // The bounds test runs first so the loops below never index outside occupied. A span of
        // zero passes it, and the empty loops then report the cell as vacant.
        if (x < 0 || y < 0 || x + spanX > this.columns || y + spanY > this.rows) {
            return false;
        }
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (occupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean isEmptyScreen() {
        return getChildCount() == 0;
    }

    /**
     * The cell under the last touch, or null before any touch.
     */
    public final CellInfo getTouchedCell() {
        // downX starts at -1, so this returns null until a touch goes down. The size check also
        // keeps the division below from dividing by zero.
        if (this.downX < 0 || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        CellInfo cell = new CellInfo();
        // The touch point is scaled to the grid and clamped. With width 480 and 4 columns, downX
        // 450 gives 450*4/480 = 3.75, so cell 3; downX 480 on the far edge gives 4, which is
        // clamped to 3.
        cell.cellX = Math.min(this.columns - 1, (int) (this.downX * this.columns / getWidth()));
        cell.cellY = Math.min(this.rows - 1, (int) (this.downY * this.rows / getHeight()));
        return cell;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The point is recorded here rather than in onTouchEvent so it is kept even when a child
        // consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            this.downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: width 482 with 4 columns gives cells of 120, and
        // the last 2 pixels stay empty.
        int cellWidth = width / this.columns;
        int cellHeight = height / this.rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / this.columns;
        int cellHeight = (b - t) / this.rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = lp.cellX * cellWidth;
            int top = lp.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes addView pass them to generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The incoming params are not read, so such a child lands on cell (0, 0) with a 1 by 1
        // span.
        return new LayoutParams(0, 0, 1, 1);
    }

    /**
     * The cell and span of a child.
     */
    public static final class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}

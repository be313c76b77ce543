/*
 * Lays out a table from an adapter and scrolls it by dragging. setAdapter reads every width and
 * height into arrays and makes one child per cell in a fixed order. onMeasure, onLayout and
 * drawChild find each cell purely by its child index in that order, so the order is shared state
 * they all depend on. A drag changes offsetX and offsetY and requests a layout; onLayout then
 * clamps the offsets and places each cell.
 */
package com.drarinor.views.widgets.table;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.drarinor.views.widgets.table.adapter.TableAdapterBase;

/**
 * Table whose header row (row -1) and first column (column -1) stay in place while a drag scrolls
 * the other cells: the header row scrolls only sideways, the first column only up and down.
 * Children are added as body cells, then header row, then first column, then the corner, so each
 * fixed part draws over the cells that scroll under it.
 */
public class TableFixHeaders extends ViewGroup {

    private final int touchSlop;
    /**
     * Null until setAdapter; until then the counts are 0, so the measure and layout loops do
     * nothing.
     */
    private TableAdapterBase adapter;
    private int rowCount;
    private int columnCount;
    /** Width of column c at index c + 1, height of row r at index r + 1. */
    private int[] widths = new int[0];
    private int[] heights = new int[0];
    /**
     * Pixels the body has scrolled left and up; after clampOffsets they run from 0 to content size
     * minus view size.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Last touch position, shared by the intercept and touch handlers.
     */
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The adapter must not be null, because its counts are read at once. Any change to the order
     * of the addCell loops must be matched in onMeasure, onLayout and drawChild.
     */
    public void setAdapter(TableAdapterBase adapter) {
        this.adapter = adapter;
        removeAllViews();
        offsetX = 0;
        offsetY = 0;
        rowCount = adapter.getRowCount();
        columnCount = adapter.getColumnCount();
        widths = new int[columnCount + 1];
        heights = new int[rowCount + 1];
        // Starting at -1 puts the fixed column's width at index 0.
        for (int column = -1; column < columnCount; column++) {
            widths[column + 1] = adapter.getWidth(column);
        }
        for (int row = -1; row < rowCount; row++) {
            heights[row + 1] = adapter.getHeight(row);
        }
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                addCell(row, column);
            }
        }
        for (int column = 0; column < columnCount; column++) {
            addCell(-1, column);
        }
        for (int row = 0; row < rowCount; row++) {
            addCell(row, -1);
        }
        addCell(-1, -1);
        requestLayout();
    }

    private void addCell(int row, int column) {
        // A null convertView means every cell is a new view; nothing is reused.
        addView(adapter.getView(row, column, null, this));
    }

    /**
     * The header size is included: widths {100, 80, 80} give 260.
     */
    private static int sum(int[] sizes) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int index = 0;
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                measureCell(getChildAt(index++), row, column);
            }
        }
        for (int column = 0; column < columnCount; column++) {
            measureCell(getChildAt(index++), -1, column);
        }
        for (int row = 0; row < rowCount; row++) {
            measureCell(getChildAt(index++), row, -1);
        }
        // The corner exists only once an adapter is set; before that, getChildAt would return
        // null.
        if (adapter != null) {
            measureCell(getChildAt(index), -1, -1);
        }
        // For an AT_MOST spec of 200 with content 260, resolveSize gives 200; for EXACTLY it gives
        // the spec size.
        setMeasuredDimension(resolveSize(sum(widths), widthMeasureSpec), resolveSize(sum(heights), heightMeasureSpec));
    }

    private void measureCell(View view, int row, int column) {
        // EXACTLY forces each cell to the adapter's size, whatever its content wants.
        view.measure(MeasureSpec.makeMeasureSpec(widths[column + 1], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heights[row + 1], MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Touch moves add raw deltas, so clamping here stops a drag at the table's edges.
        clampOffsets();
        int index = 0;
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                layoutCell(getChildAt(index++), row, column);
            }
        }
        for (int column = 0; column < columnCount; column++) {
            layoutCell(getChildAt(index++), -1, column);
        }
        for (int row = 0; row < rowCount; row++) {
            layoutCell(getChildAt(index++), row, -1);
        }
        if (adapter != null) {
            layoutCell(getChildAt(index), -1, -1);
        }
    }

    private void layoutCell(View view, int row, int column) {
        // Fixed-column cells sit at x 0; other cells start right of the fixed column, shifted left
        // by offsetX. With widths {100, 80, 80} and offsetX 30, column 1 spans 150 to 230.
        int left = column == -1 ? 0 : widths[0] - offsetX;
        for (int c = 0; c < column; c++) {
            left += widths[c + 1];
        }
        // Header-row cells sit at y 0 and ignore offsetY.
        int top = row == -1 ? 0 : heights[0] - offsetY;
        for (int r = 0; r < row; r++) {
            top += heights[r + 1];
        }
        view.layout(left, top, left + widths[column + 1], top + heights[row + 1]);
    }

    private void clampOffsets() {
        // If the content is smaller than the view, the upper bound is negative and the outer max
        // gives 0. With content 260 and width 200, an offsetX of 90 becomes 60.
        offsetX = Math.max(0, Math.min(offsetX, sum(widths) - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY, sum(heights) - getHeight()));
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Cells that scroll are clipped to their area, so they never show through the fixed parts.
        int index = indexOfChild(child);
        // With 2 rows and 3 columns, children 0 to 5 are body cells, 6 to 8 header cells, 9 and 10
        // first-column cells and 11 the corner. The corner keeps left and top at 0, so it is not
        // clipped.
        int bodyCount = rowCount * columnCount;
        int left = 0;
        int top = 0;
        if (index < bodyCount) {
            left = widths[0];
            top = heights[0];
        } else if (index < bodyCount + columnCount) {
            left = widths[0];
        } else if (index < bodyCount + columnCount + rowCount) {
            top = heights[0];
        }
        // Save and restore keep the clip from carrying over to the next child.
        canvas.save();
        canvas.clipRect(left, top, getWidth(), getHeight());
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop on either axis, the table takes the touch from the cells. The
                // position is reset here so the first scroll step leaves out the slop distance.
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Claiming DOWN makes later moves reach here when no cell took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes dx positive and raises offsetX. The cast truncates
                // the delta, but lastX moves only by the truncated part, so small moves add up.
                // From lastX 100, x 99.4 gives dx 0; then x 98.8 gives dx 1 and lastX becomes 99.
                int dx = (int) (lastX - event.getX());
                int dy = (int) (lastY - event.getY());
                offsetX += dx;
                offsetY += dy;
                lastX -= dx;
                lastY -= dy;
                // Offsets may overshoot here; the clamp in onLayout trims them.
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return false;
    }
}

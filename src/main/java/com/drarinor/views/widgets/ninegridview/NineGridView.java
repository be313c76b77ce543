/*
 * Grid of image cells filled from a NineGridImageAdapter. setAdapter replaces all children with at
 * most nine ImageViews, each reporting its position to the click listener. Measuring and layout
 * share one cell size, a third of the inner width less two gaps, so a four-image grid of two
 * columns keeps the same cell size as a three-column one.
 */
package com.drarinor.views.widgets.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows up to nine images as square cells, three to a row (two to a row for four images).
 */
public class NineGridView extends ViewGroup {

    public interface OnImageClickListener {
        void onImageClicked(int position, View view);
    }

    private static final int MAX_COUNT = 9;

    private final int gap;
    private OnImageClickListener onImageClickListener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap of 3 dp in pixels, e.g. 6 px at density 2.
        gap = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setAdapter(NineGridImageAdapter adapter) {
        removeAllViews();
        // URLs beyond the ninth get no cell.
        int count = Math.min(MAX_COUNT, adapter.getCount());
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.createImageView();
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // setAdapter.
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClicked(position, v);
                    }
                }
            });
            addView(imageView);
            adapter.displayImage(imageView, i);
        }
    }

    private int getColumnCount() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int getCellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = getCellSize(width);
        // Rounded-up division: 5 images in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + getColumnCount() - 1) / getColumnCount();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // E.g. width 330, no padding and gap 6 give cell (330 - 12) / 3 = 106, and two rows give
        // height 2 * 106 + 6 = 218. With no children the height is 0 even if there is padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(getWidth());
        int columns = getColumnCount();
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 with three columns is column 1, row 1, so with cell 106 and gap 6 it sits at
            // left 112, top 112.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}

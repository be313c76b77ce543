package com.drarinor.views.widgets.table.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Cells of a TableFixHeaders. Rows and columns count from 0; row -1 is the fixed header row and
 * column -1 the fixed first column. Widths and heights are in pixels.
 */
public abstract class TableAdapterBase {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    /**
     * TableFixHeaders always passes null here and asks for each cell once per adapter.
     */
    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    /**
     * Called with -1 for the fixed column; the same holds for getHeight and the header row.
     */
    public abstract int getWidth(int column);

    public abstract int getHeight(int row);

    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();
}

/*
 * Wraps a GridView in the pull-to-refresh layout: it creates the grid and reuses the list view's
 * static position checks to decide when a pull down or a pull up may start.
 */
package com.drarinor.views.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Pull-to-refresh around a GridView.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context) {
        return new GridView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // GridView is an AbsListView, so the helpers need only its adapter, children and visible
        // positions.
        return PullToRefreshListView.isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullUp() {
        return PullToRefreshListView.isLastItemVisible(getRefreshableView());
    }
}

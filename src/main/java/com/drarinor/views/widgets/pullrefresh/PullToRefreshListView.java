/*
 * Wraps a ListView in the pull-to-refresh layout and makes this wrapper the list's only registered
 * scroll listener, forwarding every scroll callback to the one the caller sets. With scroll
 * loading on, an extra footer row inside the list mirrors the state of the base footer through
 * setFooterState. When scrolling stops with that row on screen, startLoading is called. The static
 * first-item and last-item checks here serve the grid wrapper too.
 */
package com.drarinor.views.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. With scroll loading on, a footer row is added to the list
 * and reaching the end of the list asks for the next page.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private LoadingLayout loadMoreFooter;
    private AbsListView.OnScrollListener scrollListener;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        // Any listener other than this wrapper only replaces the stored scrollListener, so a
        // second outside call drops the first one.
        ListView listView = new ListView(context) {
            @Override
            public void setOnScrollListener(OnScrollListener listener) {
                // The caller's listener is kept and called from this class, which stays the
                // list's own listener.
                if (listener == PullToRefreshListView.this) {
                    super.setOnScrollListener(listener);
                } else {
                    scrollListener = listener;
                }
            }
        };
        // This goes through the override above and passes its identity check, so it reaches the
        // real list.
        listView.setOnScrollListener(this);
        return listView;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        ListView listView = getRefreshableView();
        // Enabling twice adds the row once; disabling removes it and sets the field to null, which
        // stops setFooterState and onScrollStateChanged from touching it.
        if (scrollLoadEnabled && loadMoreFooter == null) {
            loadMoreFooter = new LoadingLayout(getContext(), false);
            // 50 dp in pixels; at density 2 this is 100 px.
            int height = (int) (50 * getResources().getDisplayMetrics().density);
            loadMoreFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            listView.addFooterView(loadMoreFooter, null, false);
        } else if (!scrollLoadEnabled && loadMoreFooter != null) {
            listView.removeFooterView(loadMoreFooter);
            loadMoreFooter = null;
        }
    }

    @Override
    protected void setFooterState(int state) {
        // Keeps both footers in the same state, for example STATE_NO_MORE after
        // setHasMoreData(false).
        super.setFooterState(state);
        if (loadMoreFooter != null) {
            loadMoreFooter.setState(state);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Counts include header and footer rows, so the size test needs at least one data row.
        // With 10 data rows and the footer row, count is 11 and the last position 10 is the footer
        // row itself. startLoading still refuses while refreshing, loading or out of data.
        if (loadMoreFooter != null && scrollState == SCROLL_STATE_IDLE
                && view.getCount() > getRefreshableView().getHeaderViewsCount() + getRefreshableView().getFooterViewsCount()
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            startLoading();
        }
        // Forwarded after the wrapper's own check, for every state change.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Passed on unchanged; the wrapper only acts on state changes.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible(getRefreshableView());
    }

    /**
     * A missing or empty adapter, or no children yet, counts as at the top. Otherwise the first
     * row must be position 0 and not even partly scrolled away: with paddingTop 8, a child top of
     * 8 passes and a top of 3 fails.
     */
    static boolean isFirstItemVisible(AbsListView view) {
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    /**
     * Same empty rule as above. The last row must be the final position and end inside the padded
     * height: with height 800, no bottom padding and a last child bottom of 820, 20 px are still
     * hidden, so this is false.
     */
    static boolean isLastItemVisible(AbsListView view) {
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        if (view.getLastVisiblePosition() < view.getCount() - 1) {
            return false;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}

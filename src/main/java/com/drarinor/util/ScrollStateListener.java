/*
 * Turns list scroll callbacks into up/down signals for its ListScrollHelper.ScrollCallback owner.
 * It remembers the latest scroll state and the previous first visible position between onScroll
 * calls.
 */
package com.drarinor.util;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {

    final ListScrollHelper.ScrollCallback owner;

    // 上次第一个可见的位置索引
    int lastFirstVisibleItem = 0;

    // 记录滚动状态
    int scrollState = 0;

    ScrollStateListener(final ListScrollHelper.ScrollCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every onScroll call while position 0 is first visible, not just once.
        if (firstVisibleItem == 0) {
            owner.onScrollUp();
        }
        // 2 is SCROLL_STATE_FLING, so only flings toward later items trigger onScrollDown; slow
        // drags do not.
        if (firstVisibleItem > 0 && firstVisibleItem > lastFirstVisibleItem && scrollState == 2) {
            owner.onScrollDown();
        }

        lastFirstVisibleItem = firstVisibleItem;
    }
}

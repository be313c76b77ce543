/*
 * Two abstract callback bases that attach themselves to an AbsListView in their constructors.
 * Subclasses implement onScrollUp and onScrollDown. Each constructor installs a touch listener and
 * a scroll listener that both receive the callback, so they can read its list and threshold.
 */
package com.drarinor.util;

import android.widget.AbsListView;

/**
 * 列表上下滚动时回调 onScrollUp/onScrollDown，用于显示或隐藏悬浮的控件。
 * 创建回调对象即为列表设置触摸和滚动监听。
 */
public class ListScrollHelper {

    public abstract static class ScrollCallback {
        /**
         * Package-private, so the listeners in this package can read the list and threshold
         * through the callback.
         */
        final AbsListView listView;
        /** 手指移动超过这个距离（像素）才算一次滚动 */
        final int threshold;

        public ScrollCallback(AbsListView listView, int threshold) {
            this.listView = listView;
            this.threshold = threshold;
            // Installing these replaces any touch or scroll listener already on the list. A second
            // callback created on the same list replaces the first one's listeners.
            listView.setOnTouchListener(new ScrollTouchListener(this));
            listView.setOnScrollListener(new ScrollStateListener(this));
        }

        public abstract void onScrollUp();

        public abstract void onScrollDown();
    }

    /** 与 ScrollCallback 相同，使用 ScrollTouchListenerAlt 和 ScrollStateListenerAlt */
    public abstract static class ScrollCallbackAlt {
        final AbsListView listView;
        final int threshold;

        public ScrollCallbackAlt(AbsListView listView, int threshold) {
            this.listView = listView;
            this.threshold = threshold;
            // Same replacement as ScrollCallback: the list ends up with only this callback's
            // listeners.
            listView.setOnTouchListener(new ScrollTouchListenerAlt(this));
            listView.setOnScrollListener(new ScrollStateListenerAlt(this));
        }

        public abstract void onScrollUp();

        public abstract void onScrollDown();
    }
}

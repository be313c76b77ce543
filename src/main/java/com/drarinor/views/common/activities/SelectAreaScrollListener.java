/*
 * Hides SelectAreaActivity's city panel through an AnimationUtil animation whenever the list's
 * scroll state changes while the panel is visible.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.AbsListView;

import com.drarinor.util.AnimationUtil;

class SelectAreaScrollListener implements AbsListView.OnScrollListener {

    final SelectAreaActivity activity;

    SelectAreaScrollListener(SelectAreaActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The visibility check skips the animation when the panel is already hidden; the scroll
        // position itself is ignored.
        if (activity.ll_city_container.getVisibility() == View.VISIBLE) {
            AnimationUtil.brandModelHideAction(activity.ll_city_container);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

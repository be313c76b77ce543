/*
 * Collapses SelectCarBrandWithSeriesActivity's model panel with AnimationUtil's hide animation
 * whenever the list's scroll state changes while that panel is visible.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.AbsListView;

import com.drarinor.util.AnimationUtil;

class SelectCarBrandWithSeriesScrollListener implements AbsListView.OnScrollListener {

    final SelectCarBrandWithSeriesActivity activity;

    SelectCarBrandWithSeriesScrollListener(SelectCarBrandWithSeriesActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checking visibility first avoids replaying the hide animation on each later scroll state
        // change.
        if (activity.ll_model_container.getVisibility() == View.VISIBLE) {
            AnimationUtil.brandModelHideAction(activity.ll_model_container);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

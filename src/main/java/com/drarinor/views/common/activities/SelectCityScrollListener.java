/*
 * Hides SelectCityActivity's city panel with AnimationUtil's animation when the list's scroll
 * state changes while the panel is showing.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.AbsListView;

import com.drarinor.util.AnimationUtil;

class SelectCityScrollListener implements AbsListView.OnScrollListener {

    final SelectCityActivity activity;

    SelectCityScrollListener(SelectCityActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a visible panel is animated, so repeated state changes don't replay the hide.
        if (activity.ll_city_container.getVisibility() == View.VISIBLE) {
            AnimationUtil.brandModelHideAction(activity.ll_city_container);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

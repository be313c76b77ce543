/*
 * Scroll listener that hides the brand model container of its BrandListFragment through
 * AnimationUtil whenever the list's scroll state changes; position updates in onScroll are
 * ignored.
 */
package com.drarinor.views.fragments.home;

import android.view.View;
import android.widget.AbsListView;

import com.drarinor.util.AnimationUtil;

class BrandListScrollListener implements AbsListView.OnScrollListener {
    final BrandListFragment fragment;

    BrandListScrollListener(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The visibility check keeps the hide animation from starting on a container that is
        // already hidden or gone.
        if(fragment.brandModelContainer.getVisibility() == View.VISIBLE) {
            AnimationUtil.brandModelHideAction(fragment.brandModelContainer);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Moves the activity's ViewPager to whichever tab is selected, the other half of the tab/pager
 * sync. Reselecting the current tab does nothing.
 */
package com.drarinor.views.activities.home;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    final HomeCategoryActivity activity;

    TabSelectListener(HomeCategoryActivity rhs) {
        this.activity = rhs;
    }

    @Override
    public void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}

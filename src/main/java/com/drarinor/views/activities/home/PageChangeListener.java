/*
 * Copies each ViewPager page selection onto the activity's tab strip, so swiping highlights the
 * matching tab. Scroll offsets and scroll-state changes are ignored.
 */
package com.drarinor.views.activities.home;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeCategoryActivity activity;

    PageChangeListener(HomeCategoryActivity rhs) {
        this.activity = rhs;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

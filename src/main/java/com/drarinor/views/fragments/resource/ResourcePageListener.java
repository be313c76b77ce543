/*
 * Keeps the tab strip in step with the pager: when a page is selected, the tab at the same
 * position is selected too.
 */
package com.drarinor.views.fragments.resource;

import android.support.v4.view.ViewPager;

class ResourcePageListener implements ViewPager.OnPageChangeListener {
    final ResourceFragment fragment;

    ResourcePageListener(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

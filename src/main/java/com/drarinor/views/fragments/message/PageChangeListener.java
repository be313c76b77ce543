/*
 * Keeps the segment tab bar in step with swipes. When the ViewPager settles on a page, the
 * MessagesFragment's tab at the same index is selected; scroll events are ignored.
 */
package com.drarinor.views.fragments.message;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MessagesFragment fragment;

    PageChangeListener(MessagesFragment fragment) {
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

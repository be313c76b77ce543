/*
 * Moves the MessagesFragment's ViewPager to the tapped segment's index, and reselecting the
 * current tab does nothing.
 */
package com.drarinor.views.fragments.message;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    final MessagesFragment fragment;

    TabSelectListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}

/*
 * When a tab is picked, shows the matching pager page and resets that page's list.
 */
package com.drarinor.views.fragments.resource;

import com.flyco.tablayout.listener.OnTabSelectListener;

class ResourceTabListener implements OnTabSelectListener {
    final ResourceFragment fragment;

    ResourceTabListener(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.viewPager.setCurrentItem(position);
        switch (position) {
            // Position 0 is the sell page, and its search is cleared as well; position 1 is the
            // buy page.
            case 0:
                fragment.sellFragment.resetData(true);
                break;
            case 1:
                fragment.buyFragment.resetData();
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}

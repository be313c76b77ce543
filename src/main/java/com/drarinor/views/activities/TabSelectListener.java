/*
 * Tab layout listener that makes a newly selected position the layout's current tab; reselecting
 * the current tab does nothing.
 */
package com.drarinor.views.activities;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
  final MainActivity activity;

  TabSelectListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onTabSelect(int position) {
    activity.mTabLayout.setCurrentTab(position);
  }

  @Override public void onTabReselect(int position) {
  }
}

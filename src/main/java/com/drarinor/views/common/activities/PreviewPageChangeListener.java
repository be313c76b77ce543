/*
 * Keeps PreviewActivity's index label in step with the pager: each time a page is selected, it
 * writes the one-based position and the total count.
 */
package com.drarinor.views.common.activities;

import android.support.v4.view.ViewPager;

import com.drarinor.R;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    final PreviewActivity activity;

    PreviewPageChangeListener(PreviewActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the third of five photos shows as 3 and 5.
        activity.indexText.setText(activity.getString(R.string.current_index, position + 1, activity.resultPaths.size()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

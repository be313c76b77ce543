/*
 * Handles delete taps from the image grid's adapter: it removes the path at the tapped position
 * from the activity's idCardPaths list, then has idCardAdapter redraw so the grid matches the
 * shortened list.
 */
package com.drarinor.views.activities.my;

import com.drarinor.views.common.adapter.ImageGridAdapter;

/**
 * ApplyCertificationActivity的图片删除的监听事件
 */
class ApplyCertificationDeleteListener implements ImageGridAdapter.OnDeleteListener {
    final ApplyCertificationActivity activity;

    /**
     * Instantiates a new Apply certification delete listener.
     *
     * @param activity the activity
     */
    ApplyCertificationDeleteListener(ApplyCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(int position) {
        activity.idCardPaths.remove(position);
        activity.idCardAdapter.notifyDataSetChanged();
    }
}

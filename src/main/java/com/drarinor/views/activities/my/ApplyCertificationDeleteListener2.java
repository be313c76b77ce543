/*
 * Removes a visiting-card image from the activity's shared path list when its grid cell is
 * deleted, then refreshes that grid.
 */
package com.drarinor.views.activities.my;

import com.drarinor.views.common.adapter.ImageGridAdapter;

class ApplyCertificationDeleteListener2 implements ImageGridAdapter.OnDeleteListener {
    final ApplyCertificationActivity activity;

    ApplyCertificationDeleteListener2(ApplyCertificationActivity applyCertificationActivity) {
        this.activity = applyCertificationActivity;
    }

    @Override
    public void delete(int i) {
        this.activity.visitingCardPaths.remove(i);
        // Without this refresh the grid keeps showing the removed cell.
        this.activity.visitingCardAdapter.notifyDataSetChanged();
    }
}

/*
 * Removes one image from the activity's otherProvePaths list when its grid cell is deleted, and
 * refreshes otherProveAdapter so the grid matches the list.
 */
package com.drarinor.views.activities.my;

import com.drarinor.views.common.adapter.ImageGridAdapter;

class ApplyCertificationPhotoDeleteListener implements ImageGridAdapter.OnDeleteListener {
    final ApplyCertificationActivity activity;

    ApplyCertificationPhotoDeleteListener(ApplyCertificationActivity applyCertificationActivity) {
        this.activity = applyCertificationActivity;
    }

    @Override
    public void delete(int i) {
        // i must be a valid index into otherProvePaths.
        this.activity.otherProvePaths.remove(i);
        this.activity.otherProveAdapter.notifyDataSetChanged();
    }
}

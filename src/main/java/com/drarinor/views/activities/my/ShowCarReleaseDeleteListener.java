/*
 * Removes a selected photo from the release screen's list when its grid cell is deleted, and
 * refreshes photoAdapter so the grid matches.
 */
package com.drarinor.views.activities.my;

import com.drarinor.views.common.adapter.ImageGridAdapter;

class ShowCarReleaseDeleteListener implements ImageGridAdapter.OnDeleteListener {
    final ShowCarReleaseActivity activity;

    ShowCarReleaseDeleteListener(ShowCarReleaseActivity showCarReleaseActivity) {
        this.activity = showCarReleaseActivity;
    }

    @Override
    public void delete(int i) {
        this.activity.selectedPhotos.remove(i);
        this.activity.photoAdapter.notifyDataSetChanged();
    }
}

/*
 * Removes the image at the given position from WarrantSponsorActivity's imagePaths, then notifies
 * the image grid adapter so the grid redraws without it.
 */
package com.drarinor.views.activities.resource.activities;

import com.drarinor.views.common.adapter.ImageGridAdapter;

/**
 * Delegate class for delete
 */
class WarrantSponsorDeleteListener implements ImageGridAdapter.OnDeleteListener {

    final WarrantSponsorActivity activity;

    WarrantSponsorDeleteListener(WarrantSponsorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(int position) {
        activity.imagePaths.remove(position);
        activity.imageAdapter.notifyDataSetChanged();
    }
}

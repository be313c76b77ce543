/*
 * Removes the photo path at the deleted index from selectedPaths and tells photoAdapter to redraw.
 */
package com.drarinor.views.activities.my;

import com.drarinor.views.common.adapter.ImageGridAdapter;

class DeliveryVehicleDeleteListener implements ImageGridAdapter.OnDeleteListener {
    final DeliveryVehicleActivity activity;

    DeliveryVehicleDeleteListener(DeliveryVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void delete(int position) {
        this.activity.selectedPaths.remove(position);
        // Without this refresh the grid would still show the removed photo.
        this.activity.photoAdapter.notifyDataSetChanged();
    }
}

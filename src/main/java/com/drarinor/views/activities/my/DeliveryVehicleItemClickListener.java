/*
 * Handles taps in the delivery photo grid. The cell one past the last selected photo starts photo
 * selection once the storage permission check passes. Any other cell opens PreviewActivity on
 * selectedPaths at that index.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.util.AppUtils;
import com.drarinor.util.PermissionUtil;
import com.drarinor.views.common.activities.PreviewActivity;

class DeliveryVehicleItemClickListener implements AdapterView.OnItemClickListener {
    final DeliveryVehicleActivity activity;

    DeliveryVehicleItemClickListener(DeliveryVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell after the last photo picks new photos
        if (this.activity.selectedPaths.size() == position) {
            // Selection starts only when requestPermission, called with request code 4, returns
            // true; on false this tap does nothing more.
            if (PermissionUtil.requestPermission((Activity) view.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE", 4)) {
                AppUtils.selectPhoto(this.activity.context, this.activity.selectedPaths, 1);
            }
        } else {
            // For example, with 3 paths, positions 0 to 2 preview those photos and position 3 is
            // the add cell.
            this.activity.startActivity(new Intent(this.activity.context, PreviewActivity.class)
                    .putExtra("default_result", this.activity.selectedPaths)
                    .putExtra("position", position));
        }
    }
}

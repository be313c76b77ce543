/*
 * Stores the month chosen in a list dialog as an int in month and shows it in monthView through
 * the R.string.month resource.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.R;

class DeliveryVehicleMonthSelectionListener implements MaterialDialog.ListCallback {
    final DeliveryVehicleActivity activity;

    DeliveryVehicleMonthSelectionListener(DeliveryVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The item's text is parsed rather than its index, so every entry must be a plain integer
        // string or parseInt throws NumberFormatException.
        this.activity.month = Integer.parseInt(text + "");
        this.activity.monthView.setText(this.activity.getString(R.string.month, new Object[]{text}));
    }
}

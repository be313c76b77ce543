package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.CrossCarBean;

/**
 * Opens the memorial detail screen for one traded vehicle, keyed by its transaction vehicle id.
 */
class CrossCarMemorialClickListener implements View.OnClickListener {
    /**
     * The Vehicle.
     */
    final CrossCarBean vehicle;

    /**
     * The Activity.
     */
    final ExhibitionActivity activity;

    /**
     * Instantiates a new Cross car memorial click listener.
     *
     * @param activity the activity
     * @param vehicle  the vehicle
     */
    CrossCarMemorialClickListener(ExhibitionActivity activity,CrossCarBean vehicle){
        this.activity=activity;
        this.vehicle=vehicle;
    }
    @Override
    public void onClick(View v) {
        // The extra key "transactionVehiclesId" must match what the detail screen reads.
        activity.startActivity(new Intent(activity,CrossCarMemorialDetailActivity.class).putExtra("transactionVehiclesId",vehicle.getTransactionVehiclesId()));
    }
}

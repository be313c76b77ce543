/*
 * Opens CrossCarMemorialDetailActivity for the tapped row, passing that row's
 * transactionVehiclesId taken from the activity's vehicles list.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.CrossCarBean;

class CrossCarMemorialItemClickListener implements AdapterView.OnItemClickListener {
    final CrossCarMemorialActivity activity;

    CrossCarMemorialItemClickListener(CrossCarMemorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is used directly as an index into vehicles. The list must therefore
        // match the adapter's order one to one, or the wrong id is sent.
        this.activity.startActivity(new Intent(this.activity, CrossCarMemorialDetailActivity.class)
                .putExtra("transactionVehiclesId", ((CrossCarBean) this.activity.vehicles.get(position)).getTransactionVehiclesId()));
    }
}

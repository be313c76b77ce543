/*
 * Deletes the sales phone number shown at one row by passing its value, read from the activity's
 * salesTels list at click time, to deleteSalesTel.
 */
package com.drarinor.views.activities.my;

import android.view.View;

class PersonalData4SItemClickListener implements View.OnClickListener {
    final PersonalData4SActivity.SalesTelAdapter adapter;
    final int position;

    PersonalData4SItemClickListener(PersonalData4SActivity.SalesTelAdapter salesTelAdapter, int i) {
        this.adapter = salesTelAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.deleteSalesTel((String) this.adapter.activity.salesTels.get(this.position));
    }
}

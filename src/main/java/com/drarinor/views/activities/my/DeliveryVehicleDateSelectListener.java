/*
 * Handles a date picked in the Caldroid calendar. It closes the calendar, stores the date in
 * publishTime and shows the day number in dayView.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import com.drarinor.R;
import com.drarinor.util.DateUtils;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

class DeliveryVehicleDateSelectListener extends CaldroidListener {
    final DeliveryVehicleActivity activity;
    final CaldroidFragment calendarFragment;

    DeliveryVehicleDateSelectListener(DeliveryVehicleActivity activity, CaldroidFragment caldroidFragment) {
        this.activity = activity;
        this.calendarFragment = caldroidFragment;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        this.calendarFragment.dismiss();
        // publishTime receives milliseconds since the epoch from Date.getTime.
        this.activity.publishTime = date.getTime();
        // Only the day value from DateUtils.getDate is shown, formatted through the R.string.day
        // resource.
        this.activity.dayView.setText(this.activity.getString(R.string.day, new Object[]{Integer.valueOf(DateUtils.getDate(date))}));
    }
}

package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.ShowCarBean;

/**
 * Opens the detail screen of the show car bound when the listener was made.
 */
class ExhibitionShowCarClickListener implements View.OnClickListener {
    /**
     * The Show car.
     */
    final ShowCarBean showCar;

    /**
     * The Activity.
     */
    final ExhibitionActivity activity;

    /**
     * Instantiates a new Exhibition show car click listener.
     *
     * @param activity the activity
     * @param showCar  the show car
     */
    ExhibitionShowCarClickListener(ExhibitionActivity activity,ShowCarBean showCar){
        this.activity=activity;
        this.showCar=showCar;
    }


    @Override
    public void onClick(View v) {
        // The id is read at click time from the bean held since construction.
        activity.startActivity(new Intent(activity,ShowCarDetailActivity.class).putExtra("showCarId",showCar.getShowCarId()));
    }
}

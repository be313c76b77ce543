/*
 * Opens ShowCarDetailActivity for a tapped list row, passing the showCarId of the ShowCarBean at
 * that position in the activity's showCars list.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.ShowCarBean;

/**
 * 展车单项点击
 */
class ShowCarItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The Activity.
     */
    final NewShowCarActivity activity;

    /**
     * Instantiates a new Show car item click listener.
     *
     * @param activity the activity
     */
    ShowCarItemClickListener(NewShowCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes showCars directly, so the list must match the adapter's rows one to
        // one, and the cast needs each entry to be a ShowCarBean.
        activity.startActivity(new Intent(activity, ShowCarDetailActivity.class).putExtra("showCarId", ((ShowCarBean) activity.showCars.get(position)).getShowCarId()));
    }
}

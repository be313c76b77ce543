/*
 * Fills each row of CarModelListActivity's list from a CarBean, showing a single title line built
 * from the series type name and price.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CarBean;

class CarModelListAdapter extends com.joanzapata.android.QuickAdapter<CarBean> {

    final CarModelListActivity activity;

    CarModelListAdapter(CarModelListActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarBean item) {
        // Name and price are joined by one space into the one text_title view; the row has no
        // separate price view.
        holder.setText(R.id.text_title, item.getCarSeriesTypeName() + " " + item.getCarSeriesTypePrice());
    }

}

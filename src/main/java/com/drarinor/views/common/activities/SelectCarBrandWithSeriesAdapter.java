/*
 * Binds CarSeriesBean2 items to SelectCarBrandWithSeriesActivity's series list, putting the series
 * name and price in two text views taken from the recycled row.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.CarSeriesBean2;

class SelectCarBrandWithSeriesAdapter extends com.joanzapata.android.QuickAdapter<CarSeriesBean2> {

    final SelectCarBrandWithSeriesActivity activity;

    SelectCarBrandWithSeriesAdapter(SelectCarBrandWithSeriesActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarSeriesBean2 item) {
        // Both texts are reset on every bind, so recycled rows show only the current item.
        TextView textName = (TextView) holder.getView(R.id.text_name);
        TextView textPrice = (TextView) holder.getView(R.id.text_price);
        textName.setText(item.getCarSeriesName());
        textPrice.setText(item.getCarSeriesPrice());
    }


}

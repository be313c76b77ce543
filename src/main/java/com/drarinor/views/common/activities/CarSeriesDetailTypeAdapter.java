/*
 * Binds each CarSeriesTypeBean to a row in CarSeriesDetailActivity, putting the type name in
 * text_title and its price in text_price.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CarSeriesTypeBean;

class CarSeriesDetailTypeAdapter extends com.joanzapata.android.QuickAdapter<CarSeriesTypeBean> {

    final CarSeriesDetailActivity activity;

    CarSeriesDetailTypeAdapter(CarSeriesDetailActivity mActivity, Context context, int layoutResId) {
        super(context, layoutResId);
        activity = mActivity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarSeriesTypeBean item) {
        // Each bind overwrites both views, so recycled rows carry no stale values.
        holder.setText(R.id.text_title, item.getCarSeriesTypeName());
        holder.setText(R.id.text_price, item.getCarSeriesTypePrice());
    }

}

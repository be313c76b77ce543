package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CarSeriesTypeBean;

/**
 * Shows type name and price in separate fields of each row.
 */
class CarSeriesDetailTypeAdapter extends com.b.a.d<CarSeriesTypeBean> {

    final CarSeriesDetailActivity activity;

    CarSeriesDetailTypeAdapter(CarSeriesDetailActivity mActivity, Context context, int layoutResId) {
        super(context, layoutResId);
        activity = mActivity;
    }

    @Override
    protected void a(com.b.a.a_2 holder, CarSeriesTypeBean item) {
        holder.setText(R.id.text_title, item.getCarSeriesTypeName());
        holder.setText(R.id.text_price, item.getCarSeriesTypePrice());
    }

}

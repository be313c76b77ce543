/*
 * Renders CarSeriesTypeBean rows in CarSeriesDetailActivity, with the type name and price in two
 * separate text views filled per visible row by QuickAdapter's convert.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CarSeriesTypeBean;

class CarSeriesDetailPriceAdapter extends com.joanzapata.android.QuickAdapter<CarSeriesTypeBean> {

    final CarSeriesDetailActivity activity;

    CarSeriesDetailPriceAdapter(CarSeriesDetailActivity mActivity, Context context, int layoutResId) {
        super(context, layoutResId);
        activity = mActivity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarSeriesTypeBean item) {
        // Both views are set on every call, since recycled rows still hold the previous item's
        // text.
        holder.setText(R.id.text_title, item.getCarSeriesTypeName());
        holder.setText(R.id.text_price, item.getCarSeriesTypePrice());
    }

}

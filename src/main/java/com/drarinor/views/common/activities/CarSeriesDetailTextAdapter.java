/*
 * Lists plain strings in CarSeriesDetailActivity using a row layout with text_title and text_price
 * ids, showing the string and hiding the price view.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;

class CarSeriesDetailTextAdapter extends com.joanzapata.android.QuickAdapter<String> {

    final CarSeriesDetailActivity activity;

    CarSeriesDetailTextAdapter(CarSeriesDetailActivity mActivity, Context context, int layoutResId) {
        super(context, layoutResId);
        activity = mActivity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, String item) {
        // Hidden on every bind, so a recycled row never shows a stale price.
        holder.setVisible(R.id.text_price, false);
        holder.setText(R.id.text_title, item);
    }

}

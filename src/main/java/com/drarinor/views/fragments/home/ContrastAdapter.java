/*
 * Binds each CarBean to a comparison row: the checkbox shows the bean's checked flag and three
 * text views show the brand, series and model type names.
 */
package com.drarinor.views.fragments.home;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CarBean;

class ContrastAdapter extends com.joanzapata.android.QuickAdapter<CarBean> {
    final ContrastFragment fragment;

    ContrastAdapter(ContrastFragment fragment, Context context, int layoutResId) {
        super(context, layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarBean item) {
        // Setting the checkbox from the bean on every bind keeps a reused row from showing the
        // previous item's check state.
        holder.setChecked(R.id.checkbox, item.isChecked());
        holder.setText(R.id.text_brand, item.getBrandName());
        holder.setText(R.id.text_series, item.getSeriesName());
        holder.setText(R.id.text_model, item.getCarSeriesTypeName());
    }
}

/*
 * Lists CarSpecificationBean options in SelectParallelImportTypeActivity, one row per item showing
 * its specification text in text_title; QuickAdapter calls convert for each visible row with a
 * recycled view helper.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CarSpecificationBean;

class SelectParallelImportTypeAdapter extends com.joanzapata.android.QuickAdapter<CarSpecificationBean> {

    final SelectParallelImportTypeActivity activity;

    SelectParallelImportTypeAdapter(SelectParallelImportTypeActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarSpecificationBean item) {
        holder.setText(R.id.text_title, item.getSpecificationText());
    }

}

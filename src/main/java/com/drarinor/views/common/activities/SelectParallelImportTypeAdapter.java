package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CarSpecificationBean;

/**
 * Shows the specification text of each parallel import type as the row title.
 */
class SelectParallelImportTypeAdapter extends com.b.a.d<CarSpecificationBean> {

    final SelectParallelImportTypeActivity activity;

    SelectParallelImportTypeAdapter(SelectParallelImportTypeActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void a(com.b.a.a_2 holder, CarSpecificationBean item) {
        holder.setText(R.id.text_title, item.getSpecificationText());
    }

}

/*
 * Lists exterior color choices in SelectCarColorActivity, one row per ExteriorColorBean with its
 * name in text_name, until the menu listener swaps the interior adapter onto the list.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.ExteriorColorBean;

class SelectCarColorExteriorAdapter extends com.joanzapata.android.QuickAdapter<ExteriorColorBean> {

    final SelectCarColorActivity activity;

    SelectCarColorExteriorAdapter(SelectCarColorActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, ExteriorColorBean item) {
        holder.setText(R.id.text_name, item.getModelsExteriorColourName());
    }
}

/*
 * Lists interior color choices in SelectCarColorActivity, one row per InteriorColorBean with its
 * name in text_name; the menu listener puts it on the list once an exterior color is confirmed.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.InteriorColorBean;

class SelectCarColorInteriorAdapter extends com.joanzapata.android.QuickAdapter<InteriorColorBean> {

    final SelectCarColorActivity activity;

    SelectCarColorInteriorAdapter(SelectCarColorActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, InteriorColorBean item) {
        holder.setText(R.id.text_name, item.getModelsInteriorColourName());
    }
}

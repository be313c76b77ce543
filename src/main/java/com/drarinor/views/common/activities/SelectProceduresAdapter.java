/*
 * Shows plain procedure strings in SelectProceduresActivity, writing each string unchanged into
 * the row's text_procedures view as QuickAdapter binds visible rows.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;

class SelectProceduresAdapter extends com.joanzapata.android.QuickAdapter<String> {

    final SelectProceduresActivity activity;

    SelectProceduresAdapter(SelectProceduresActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, String item) {
        holder.setText(R.id.text_procedures, item);
    }

}

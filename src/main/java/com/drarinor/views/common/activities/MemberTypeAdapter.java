/*
 * Binds MemberTypeBean rows for MemberTypeActivity, using the activity's needCheckText flag to
 * choose each label and each item's checked state to choose the row background.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.view.View;

import com.drarinor.R;
import com.drarinor.bean.MemberTypeBean;

class MemberTypeAdapter extends com.joanzapata.android.QuickAdapter<MemberTypeBean> {

    final MemberTypeActivity activity;

    MemberTypeAdapter(MemberTypeActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, MemberTypeBean item) {
        View container = holder.getView(R.id.container);
        // With needCheckText on, every type except the one whose name equals the "all" string
        // resource gets the check_prefix format applied; the "all" entry keeps its plain name.
        if (activity.needCheckText) {
            // Matched against the localized string, ignoring case, rather than by id.
            if (!item.getUserTypeName().equalsIgnoreCase(activity.getString(R.string.all))) {
                holder.setText(R.id.text_title, activity.getString(R.string.check_prefix, item.getUserTypeName()));
            } else {
                holder.setText(R.id.text_title, item.getUserTypeName());
            }
        } else {
            holder.setText(R.id.text_title, item.getUserTypeName());
        }

        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (item.isChecked()) {
            container.setBackgroundColor(activity.getResources().getColor(R.color.global_theme_bg));
        } else {
            container.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }

}

/*
 * Builds one tag view per CommodityColourBean for the colour picker flow layout on the detail
 * screen by inflating item_color_tagview and styling it according to stock count.
 */
package com.drarinor.views.activities.resource.activities;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.CommodityColourBean;
import com.drarinor.views.widgets.flowlayout.TagAdapter;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout2;

import java.util.List;

/**
 * Delegate class for getView
 */
class ColorTagAdapter extends TagAdapter<CommodityColourBean> {

    final ActivityDetailActivity activity;

    ColorTagAdapter(ActivityDetailActivity activity, List<CommodityColourBean> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public View getView(TagFlowLayout2 parent, int position, CommodityColourBean colorBean) {
        TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_color_tagview,
                parent, false);
        // The stock count is parsed from a string, so a non-numeric value throws
        // NumberFormatException. Zero or negative stock gets a fixed gray background with white
        // text. Stock of one or more gets the selector drawable and colour list, so the checked
        // state can show.
        int count = Integer.parseInt(colorBean.getCommodityColourNumber());
        if (count <= 0) {
            tv.setBackgroundColor(ContextCompat.getColor(activity.context, R.color.gray_light));
            tv.setTextColor(ContextCompat.getColor(activity.context, R.color.white));
        } else {
            tv.setTextColor(ContextCompat.getColorStateList(activity.context, R.drawable.tagview_color_text_color));
            tv.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.tagview_color_bg_selector));
        }
        tv.setText(colorBean.getCommodityColourName());
        return tv;
    }
}

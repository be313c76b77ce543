/*
 * Renders each CommodityBean as a list row with a status badge, title, current price, a
 * struck-through original price and a row of label images loaded from URLs. The adapter takes its
 * context and dimension resources from the ActivityListActivity it holds.
 * ActivityListItemClickListener reads items back from this same adapter by position.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.CommodityBean;
import com.drarinor.util.ImageLoader;

/**
 * Delegate class for convert
 */
class ActivityListAdapter extends com.joanzapata.android.QuickAdapter<CommodityBean> {

    final ActivityListActivity activity;

    ActivityListAdapter(ActivityListActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CommodityBean commodityBean) {
        TextView statusText = (TextView) holder.getView(R.id.text_status);
        // A status of "0", compared ignoring case, shows "已下架" (off shelf) on a gray badge; any
        // other value shows "进行中" (in progress) on a red badge.
        if (commodityBean.getCommodityStatus().equalsIgnoreCase("0")) {
            statusText.setText("已下架");
            statusText.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.commodity_gray_label_shape));
        } else {
            statusText.setText("进行中");
            statusText.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.commodity_red_label_shape));
        }
        holder.setText(R.id.text_title, commodityBean.getCommodityName());
        holder.setText(R.id.text_price, "￥" + commodityBean.getCommodityMoney());
        TextView originText = (TextView) holder.getView(R.id.text_old_price);
        // setFlags replaces the paint's existing flags with the strike-through flag alone rather
        // than adding it to them.
        originText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originText.setText("￥" + commodityBean.getCommodityPrice());
        LinearLayout linLayout = (LinearLayout) holder.getView(R.id.ll_label_container);
        // Recycled rows still hold the labels of their previous item, so those are removed before
        // rebuilding.
        if (linLayout.getChildCount() > 0) {
            linLayout.removeAllViews();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.activity_label_width),
                activity.getResources().getDimensionPixelSize(R.dimen.activity_label_height));
        layoutParams.setMargins(0, 0, 5, 0);
        // A null or empty label list leaves the container empty; each URL gets its own ImageView,
        // and all of them share one layout params object.
        if (commodityBean.getCommodityLabelList() != null && commodityBean.getCommodityLabelList().size() > 0) {
            for (String imgUrl : commodityBean.getCommodityLabelList()) {
                ImageView imageView = new ImageView(activity.context);
                ImageLoader.displayLabel(activity.context, imgUrl, imageView);
                imageView.setPadding(10, 3, 10, 3);
                imageView.setLayoutParams(layoutParams);
                linLayout.addView(imageView);
            }
        }
    }
}

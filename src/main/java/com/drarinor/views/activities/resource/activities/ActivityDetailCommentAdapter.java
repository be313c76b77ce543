/*
 * Binds each CommodityBuyBean to a list row showing the portrait, user name, text and a row of
 * label images built from the user's authentication URL list. The adapter takes its context and
 * dimension resources from the ActivityDetailActivity it holds, so it must be built with a live
 * activity.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarinor.R;
import com.drarinor.bean.CommodityBuyBean;
import com.drarinor.util.ImageLoader;

class ActivityDetailCommentAdapter extends com.joanzapata.android.QuickAdapter<CommodityBuyBean> {

    final ActivityDetailActivity activity;

    ActivityDetailCommentAdapter(ActivityDetailActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CommodityBuyBean buyBean) {
        ImageView portrait = (ImageView) holder.getView(R.id.iv_portrait);
        ImageLoader.display(buyBean.getUserUrl(), portrait);
        holder.setText(R.id.text_name, buyBean.getUserName());
        holder.setText(R.id.text_content, buyBean.getText());
        LinearLayout linLayout = (LinearLayout) holder.getView(R.id.ll_label_container);
        // Rows are recycled, so labels added for a previous bean are cleared first; without this,
        // labels would pile up as the list scrolls.
        if (linLayout.getChildCount() > 0) {
            linLayout.removeAllViews();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.user_label_width),
                activity.getResources().getDimensionPixelSize(R.dimen.user_label_height));
        layoutParams.setMargins(0, 0, 5, 0);
        // A null or empty list leaves the container empty, and one layout params object is shared
        // by every label view.
        if (buyBean.getUserAuthenticateList() != null && buyBean.getUserAuthenticateList().size() > 0) {
            for (String imgUrl : buyBean.getUserAuthenticateList()) {
                ImageView imageView = new ImageView(activity.context);
                ImageLoader.displayLabel(activity.context, imgUrl, imageView);
                imageView.setPadding(10, 3, 10, 3);
                imageView.setLayoutParams(layoutParams);
                linLayout.addView(imageView);
            }
        }
    }
}

/*
 * Fills one row of the sell list from a CommodityBean: a status badge, the title, the price, a
 * struck-through guide price and a row of label images loaded from URLs. QuickAdapter recycles
 * rows, so convert sets every view it touches on each call and empties the label row before
 * refilling it.
 */
package com.drarinor.views.fragments.sell;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;
import com.drarinor.bean.CommodityBean;
import com.drarinor.util.ImageLoader;

class SellListAdapter extends QuickAdapter<CommodityBean> {
    final SellFragment fragment;

    SellListAdapter(SellFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, CommodityBean bean) {
        TextView statusView = viewHolder.getView(R.id.text_status);
        // Only status "0" gets the gray 已下架 badge; any other value, including an empty one, gets
        // the red 进行中 badge.
        if (bean.getCommodityStatus().equalsIgnoreCase("0")) {
            statusView.setText("已下架");
            statusView.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.commodity_gray_label_shape));
        } else {
            statusView.setText("进行中");
            statusView.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.commodity_red_label_shape));
        }
        viewHolder.setText(R.id.text_title, bean.getCommodityName());
        viewHolder.setText(R.id.text_price, bean.getCommodityMoney());
        TextView oldPriceTextView = viewHolder.getView(R.id.text_old_price);
        oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTextView.setText("指导价 " + bean.getCommodityPrice());
        LinearLayout activityLabelContainer = viewHolder.getView(R.id.ll_label_container);
        // A recycled row still holds the previous item's label images, so these are removed before
        // this item's labels are added.
        if (activityLabelContainer.getChildCount() > 0) {
            activityLabelContainer.removeAllViews();
        }
        // One LayoutParams object, sized from the label dimension resources with a 5 px right gap,
        // is shared by every label image in the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(fragment.getResources().getDimensionPixelSize(R.dimen.activity_label_width), fragment.getResources().getDimensionPixelSize(R.dimen.activity_label_height));
        layoutParams.setMargins(0, 0, 5, 0);
        // A null or empty label list leaves the row empty; each URL gets its own ImageView with 10
        // px side padding and 3 px top and bottom padding.
        if ((bean.getCommodityLabelList() != null) && (bean.getCommodityLabelList().size() > 0)) {
            for (String url : bean.getCommodityLabelList()) {
                ImageView labelImageView = new ImageView(fragment.getContext());
                ImageLoader.displayLabel(fragment.getContext(), url, labelImageView);
                labelImageView.setPadding(10, 3, 10, 3);
                labelImageView.setLayoutParams(layoutParams);
                activityLabelContainer.addView(labelImageView);
            }
        }
    }
}

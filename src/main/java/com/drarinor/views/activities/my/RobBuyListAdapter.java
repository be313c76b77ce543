/*
 * Fills each row of the purchase list from a CommodityBean2 with its image, its name and its price
 * prefixed with the ￥ sign. It also wires a continue button that opens the activity list and a
 * contact button that dials the commodity's number.
 */
package com.drarinor.views.activities.my;

import android.content.Context;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;
import com.drarinor.bean.CommodityBean2;
import com.drarinor.util.ImageLoader;

class RobBuyListAdapter extends QuickAdapter<CommodityBean2> {
    final RobBuyListActivity activity;

    RobBuyListAdapter(RobBuyListActivity robBuyListActivity, Context context, int i) {
        super(context, i);
        this.activity = robBuyListActivity;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, CommodityBean2 commodity) {
        ImageLoader.display(commodity.getCommodityUrl(), (ImageView) viewHolder.getView(R.id.iv));
        viewHolder.setText(R.id.text_title, commodity.getCommodityName());
        viewHolder.setText(R.id.text_price, "￥" + commodity.getCommodityColourMoney());
        viewHolder.setOnClickListener(R.id.btn_continue, new RobBuyContinueClickListener(this));
        // A new listener is created on every bind, so each contact button holds its own row's
        // commodity even when views are recycled.
        viewHolder.setOnClickListener(R.id.btn_contact, new RobBuyContactClickListener(this, commodity));
    }
}

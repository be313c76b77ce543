package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drarinor.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

/**
 * Rows of the offers on one search: who offered, where the car is handed over, the deposit and the
 * discount. The pay button asks for a channel to pay that deposit; the take button confirms pickup.
 */
class OfferListAdapter extends QuickAdapter<JSONObject> {

    final OfferListActivity activity;

    OfferListAdapter(OfferListActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, final JSONObject item) {
        holder.setText(R.id.text_title, item.getString("userName"));
        holder.setText(R.id.text_price, activity.getString(R.string.money_prefix, item.getString("money")));
        // A key missing from the item appears as "null" in the row text.
        holder.setText(R.id.text_content, "提车地区：" + item.getString("mentionCarsCity") + "  优惠：" + item.getString("preferential"));
        holder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offer id and money are stored on the activity before the channel dialog
                // opens. The chosen channel then pays the row that was tapped last.
                activity.offerId = item.getString("id");
                activity.money = item.getString("money");
                activity.channelDialog.show();
            }
        });
        holder.setOnClickListener(R.id.btn_take_car, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking the car needs only this row's offer id.
                activity.takeOffer(item.getString("id"));
            }
        });
    }
}

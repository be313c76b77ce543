/*
 * Opens the phone dialer with the commodity's contact number filled in through ACTION_DIAL, which
 * shows the number without placing a call and needs no call permission.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.CommodityBean2;

class RobBuyContactClickListener implements View.OnClickListener {
    final RobBuyListAdapter adapter;
    final CommodityBean2 commodity;

    RobBuyContactClickListener(RobBuyListAdapter robBuyListAdapter, CommodityBean2 commodity) {
        this.adapter = robBuyListAdapter;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        // The number is appended to the tel: scheme as returned.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.commodity.getCommodityTel()));
        this.adapter.activity.startActivity(intent);
    }
}

/*
 * Opens ActivityDetailActivity for a tapped row of the sell list, passing that row's CommodityBean
 * under the "activityBean" extra.
 */
package com.drarinor.views.fragments.sell;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.CommodityBean;
import com.drarinor.views.activities.resource.activities.ActivityDetailActivity;

class SellItemClickListener implements AdapterView.OnItemClickListener {
    final SellFragment fragment;

    SellItemClickListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(view.getContext(), ActivityDetailActivity.class);
            // The adapter item at the clicked position is cast to CommodityBean; any exception in
            // the lookup, the cast or the launch is printed and the click is dropped.
            CommodityBean bean = (CommodityBean) fragment.adapter.getItem(position);
            intent.putExtra("activityBean", bean);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

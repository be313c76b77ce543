/*
 * Opens PublishSellDetailActivity for a tapped special-car row, passing the row's salesId taken
 * from the activity's adapter.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.SalesDetailBean;

/**
 * Delegate class for onItemClick
 */
class SpecialCarItemClickListener implements AdapterView.OnItemClickListener {

    final SpecialCarActivity activity;

    SpecialCarItemClickListener(SpecialCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any failure, such as a position without a SalesDetailBean, is swallowed, so the tap is
        // ignored.
        try {
            SalesDetailBean bean = (SalesDetailBean) activity.adapter.getItem(position);
            activity.startActivity(new Intent(activity.context, PublishSellDetailActivity.class).putExtra("salesId",
                    bean.getSalesId()));
        } catch (Exception ignored) {
            // no-op
        }
    }
}

/*
 * Opens ActivityDetailActivity for the tapped row, passing that row's CommodityBean from the list
 * activity's adapter as the "activityBean" extra.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.CommodityBean;

/**
 * Delegate class for onItemClick
 */
class ActivityListItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityListActivity activity;

    ActivityListItemClickListener(ActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a position the adapter has no item for or an item that is not a
        // CommodityBean, is swallowed, so a bad tap does nothing.
        try {
            Intent intent = new Intent(view.getContext(), ActivityDetailActivity.class);
            CommodityBean bean = (CommodityBean) activity.adapter.getItem(position);
            intent.putExtra("activityBean", bean);
            activity.startActivity(intent);
        } catch (Exception e) {
            // no-op
        }
    }
}

/*
 * Takes the user from a purchase row to the activity list screen, started from the adapter's
 * activity with the clicked view's context.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.views.activities.resource.activities.ActivityListActivity;

class RobBuyContinueClickListener implements View.OnClickListener {
    final RobBuyListAdapter adapter;

    RobBuyContinueClickListener(RobBuyListAdapter robBuyListAdapter) {
        this.adapter = robBuyListAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.startActivity(new Intent(view.getContext(), ActivityListActivity.class));
    }
}

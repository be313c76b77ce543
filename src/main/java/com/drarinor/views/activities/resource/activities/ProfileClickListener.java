/*
 * Opens ProfileActivity for the seller of one sales row, passing that seller's phone number as the
 * "tel" extra.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SalesDetailBean;
import com.drarinor.views.common.activities.ProfileActivity;

class ProfileClickListener implements View.OnClickListener {
  final SpecialCarAdapter adapter;
  final SalesDetailBean sales;

  ProfileClickListener (SpecialCarAdapter adapter, SalesDetailBean sales) {
    this.adapter=adapter;
    this.sales=sales;
  }

  @Override public void onClick(View view) {
    // The adapter's owning activity supplies both the Context and startActivity.
    Intent intent = new Intent(adapter.activity.context, ProfileActivity.class);
                    intent.putExtra("tel", sales.getUserTel());
                    adapter.activity.startActivity(intent);
  }
}

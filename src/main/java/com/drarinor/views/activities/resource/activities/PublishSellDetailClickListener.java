/*
 * Opens PublishSellDetailActivity for the sales row this listener was built with. It passes that
 * row's id as the "salesId" extra and launches through the adapter's activity.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SalesDetailBean;

class PublishSellDetailClickListener implements View.OnClickListener {
  final SpecialCarAdapter adapter;
  final SalesDetailBean sales;

  PublishSellDetailClickListener (SpecialCarAdapter adapter, SalesDetailBean sales) {
    this.adapter=adapter;
    this.sales=sales;
  }

  @Override public void onClick(View view) {
    adapter.activity.startActivity(new Intent(adapter.activity.context, PublishSellDetailActivity.class).putExtra("salesId", sales.getSalesId()));
  }
}

/*
 * Forwards clicks from a view bound in CarModelCategoryActivity$$ViewBinder to the activity's
 * onClick, with ButterKnife's debouncing dropping rapid repeat clicks.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarModelCategoryClickListener extends DebouncingOnClickListener {
  final CarModelCategoryActivity$$ViewBinder binder;

  final CarModelCategoryActivity activity;

  CarModelCategoryClickListener(CarModelCategoryActivity$$ViewBinder binder, CarModelCategoryActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}

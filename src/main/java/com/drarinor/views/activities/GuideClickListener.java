/*
 * Butter Knife debounced click listener that passes each accepted click to the guide activity's
 * no-argument onClick, so rapid repeat taps are dropped first.
 */
package com.drarinor.views.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideClickListener extends DebouncingOnClickListener {
  final GuideActivity$$ViewBinder binder;
  final GuideActivity activity;

  GuideClickListener(GuideActivity$$ViewBinder binder, GuideActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick();
  }
}

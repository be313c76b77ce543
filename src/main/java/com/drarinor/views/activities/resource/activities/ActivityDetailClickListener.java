/*
 * Forwards each debounced click to ActivityDetailActivity.onClick, so the Butter Knife base class
 * filters rapid repeated taps before the activity sees them.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityDetailClickListener extends DebouncingOnClickListener {
  final ActivityDetailActivity$$ViewBinder binder;
  final ActivityDetailActivity activity;

  ActivityDetailClickListener (ActivityDetailActivity$$ViewBinder binder, ActivityDetailActivity activity) {
    this.binder=binder;
    this.activity=activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}

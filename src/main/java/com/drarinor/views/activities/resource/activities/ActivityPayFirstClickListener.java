/*
 * Debounced click delegate: doClick passes the clicked view to ActivityPayActivity.onClick, which
 * picks the action by view, while DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Delegate class for onClick
 */
class ActivityPayFirstClickListener extends DebouncingOnClickListener {

    final ActivityPayActivity$$ViewBinder binder;
    final ActivityPayActivity activity;

    ActivityPayFirstClickListener(ActivityPayActivity$$ViewBinder binder, ActivityPayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

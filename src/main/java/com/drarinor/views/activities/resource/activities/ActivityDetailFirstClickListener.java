/*
 * Debounced click delegate: doClick passes the clicked view to ActivityDetailActivity.onClick,
 * which picks the action by view, while DebouncingOnClickListener drops rapid repeat clicks before
 * they reach it.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Delegate class for onClick
 */
class ActivityDetailFirstClickListener extends DebouncingOnClickListener {

    final ActivityDetailActivity$$ViewBinder binder;
    final ActivityDetailActivity activity;

    ActivityDetailFirstClickListener(ActivityDetailActivity$$ViewBinder binder, ActivityDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

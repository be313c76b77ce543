/*
 * Debounced ButterKnife click handler that hands the clicked view to the group-detail activity's
 * single onClick.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupDetailFirstClickListener extends DebouncingOnClickListener {
    final GroupDetailActivity$$ViewBinder binder;
    final GroupDetailActivity activity;

    GroupDetailFirstClickListener(GroupDetailActivity$$ViewBinder binder, GroupDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class drops rapid repeat clicks, and the view passes to the activity
        // unchanged.
        activity.onClick(view);
    }
}

/*
 * Debounced ButterKnife click handler that hands the clicked view to the group-create activity's
 * shared onClick.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupCreateFirstClickListener extends DebouncingOnClickListener {
    final GroupCreateActivity$$ViewBinder binder;
    final GroupCreateActivity activity;

    GroupCreateFirstClickListener(GroupCreateActivity$$ViewBinder binder, GroupCreateActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only for clicks it lets through, so rapid repeat
        // taps reach the activity once.
        activity.onClick(view);
    }
}

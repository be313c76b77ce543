/*
 * Relays a click on a bound ProfileActivity view to the activity's onClick; the debouncing base
 * class from ButterKnife discards quick repeats, so the activity sees one call per tap.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListenerThree extends DebouncingOnClickListener {

    final ProfileActivity$$ViewBinder binder;
    final ProfileActivity activity;

    ProfileClickListenerThree(ProfileActivity$$ViewBinder binder,
                              ProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}

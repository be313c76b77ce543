/*
 * Forwards clicks on ProfileActivity views to the activity's onClick, after ButterKnife's
 * DebouncingOnClickListener has dropped rapid repeats; all decisions stay in the activity.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListenerTwo extends DebouncingOnClickListener {

    final ProfileActivity$$ViewBinder binder;
    final ProfileActivity activity;

    ProfileClickListenerTwo(ProfileActivity$$ViewBinder binder,
                            ProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}

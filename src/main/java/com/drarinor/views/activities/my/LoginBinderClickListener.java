package com.drarinor.views.activities.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBinderClickListener extends DebouncingOnClickListener {
    /**
     * The Activity.
     */
    final LoginActivity activity;

    /**
     * Kept but not used; clicks go to activity.onClick, with the debounce coming from the base
     * class.
     */
    final LoginActivity$$ViewBinder binder;

    /**
     * Instantiates a new Login binder click listener.
     *
     * @param binder   the binder
     * @param activity the activity
     */
    LoginBinderClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

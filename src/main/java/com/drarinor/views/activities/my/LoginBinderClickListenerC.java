package com.drarinor.views.activities.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBinderClickListenerC extends DebouncingOnClickListener {
    /**
     * The Activity.
     */
    final LoginActivity activity;

    /**
     * Unused reference; debouncing comes from the superclass.
     */
    final LoginActivity$$ViewBinder binder;

    /**
     * Instantiates a new Login binder click listener c.
     *
     * @param binder   the binder
     * @param activity the activity
     */
    LoginBinderClickListenerC(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

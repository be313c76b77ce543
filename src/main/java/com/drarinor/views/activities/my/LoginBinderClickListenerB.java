package com.drarinor.views.activities.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBinderClickListenerB extends DebouncingOnClickListener {
    /**
     * The Activity.
     */
    final LoginActivity activity;

    /**
     * Stored but never read; the click goes straight to the activity.
     */
    final LoginActivity$$ViewBinder binder;

    /**
     * Instantiates a new Login binder click listener b.
     *
     * @param binder   the binder
     * @param activity the activity
     */
    LoginBinderClickListenerB(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

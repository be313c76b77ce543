/*
 * Forwards clicks on views bound for PayResultActivity to the activity's onClick; ButterKnife's
 * debouncing base class filters quick repeat taps before doClick runs.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayResultClickListener extends DebouncingOnClickListener {

    final PayResultActivity$$ViewBinder binder;
    final PayResultActivity activity;

    PayResultClickListener(PayResultActivity$$ViewBinder binder,
                           PayResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}

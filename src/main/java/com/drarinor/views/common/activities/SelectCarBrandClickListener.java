/*
 * Forwards clicks on views bound for SelectCarBrandActivity to its onClick, with ButterKnife's
 * debouncing base class discarding rapid repeat taps before doClick runs.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCarBrandClickListener extends DebouncingOnClickListener {

    final SelectCarBrandActivity$$ViewBinder binder;
    final SelectCarBrandActivity activity;

    SelectCarBrandClickListener(SelectCarBrandActivity$$ViewBinder binder,
                                SelectCarBrandActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}

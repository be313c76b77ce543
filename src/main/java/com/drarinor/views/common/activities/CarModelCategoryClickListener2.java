/*
 * Routes clicks from views bound on CarModelCategoryActivity to its onClick, through ButterKnife's
 * debouncing base class, which drops rapid repeat clicks before doClick runs.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarModelCategoryClickListener2 extends DebouncingOnClickListener {

    final CarModelCategoryActivity$$ViewBinder binder;
    final CarModelCategoryActivity activity;

    CarModelCategoryClickListener2(CarModelCategoryActivity$$ViewBinder binder,
                                   CarModelCategoryActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on unchanged, so the activity must tell click sources apart
        // itself.
        activity.onClick(view);
    }

}

/*
 * Routes clicks from views bound on SelectCarBrandWithSeriesActivity to the activity's onClick;
 * ButterKnife's DebouncingOnClickListener base drops quick repeat clicks, and the activity tells
 * views apart.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCarBrandWithSeriesClickListener extends DebouncingOnClickListener {

    final SelectCarBrandWithSeriesActivity$$ViewBinder binder;
    final SelectCarBrandWithSeriesActivity activity;

    SelectCarBrandWithSeriesClickListener(SelectCarBrandWithSeriesActivity$$ViewBinder binder,
                                          SelectCarBrandWithSeriesActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}

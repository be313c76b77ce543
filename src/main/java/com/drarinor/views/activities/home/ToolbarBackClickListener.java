/*
 * Closes the category activity by calling finish when the toolbar's navigation button is clicked.
 */
package com.drarinor.views.activities.home;

import android.view.View;

class ToolbarBackClickListener implements View.OnClickListener{
    final HomeCategoryActivity activity;

    ToolbarBackClickListener(HomeCategoryActivity rhs) {
        this.activity = rhs;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

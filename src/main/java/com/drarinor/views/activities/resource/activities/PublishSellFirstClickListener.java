package com.drarinor.views.activities.resource.activities;

import android.view.View;

/**
 * Delegate class for onClick
 */
class PublishSellFirstClickListener implements View.OnClickListener {

    /**
     * Activity whose form switches on click.
     */
    final PublishSellActivity activity;

    PublishSellFirstClickListener(PublishSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows form 0.
        activity.showForm(0);
    }
}

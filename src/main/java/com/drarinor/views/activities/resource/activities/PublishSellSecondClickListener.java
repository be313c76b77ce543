package com.drarinor.views.activities.resource.activities;

import android.view.View;

/**
 * Delegate class for onClick
 */
class PublishSellSecondClickListener implements View.OnClickListener {

    /**
     * Activity whose form switches on click.
     */
    final PublishSellActivity activity;

    PublishSellSecondClickListener(PublishSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows form 1.
        activity.showForm(1);
    }
}

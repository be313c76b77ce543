package com.drarinor.views.activities.resource.activities;

import android.view.View;

/**
 * Delegate class for onClick
 */
class PublishSellThirdClickListener implements View.OnClickListener {

    /**
     * Activity whose form switches on click.
     */
    final PublishSellActivity activity;

    PublishSellThirdClickListener(PublishSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows form 2.
        activity.showForm(2);
    }
}

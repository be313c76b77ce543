package com.drarinor.views.activities.resource.activities;

import android.view.View;

/**
 * Delegate class for onClick
 */
class PublishBuyPasswordClickListener implements View.OnClickListener {

    /**
     * Activity that owns the password dialog and the publish state.
     */
    final PublishBuyActivity activity;

    PublishBuyPasswordClickListener(PublishBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs a 6-character password. Only then does it switch to push mode, submit with type 1
        // and close the dialog.
        if (null != activity.passwordView.getPassWord() && 6 == activity.passwordView.getPassWord().length()) {
            activity.publishType = activity.TYPE_PUSH;
            activity.submit(1);
            activity.payDialog.dismiss();
        }
    }
}

/*
 * Confirms the pay-password dialog: once the password view holds exactly six characters, it calls
 * ActivityPayActivity.pay with a null first argument and the password, then dismisses the dialog.
 * Shorter or null input does nothing.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

/**
 * Delegate class for onClick
 */
class PayPasswordClickListener implements View.OnClickListener {

    final ActivityPayActivity activity;

    PayPasswordClickListener(ActivityPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.passwordView.getPassWord() && 6 == activity.passwordView.getPassWord().length()) {
            activity.pay(null, activity.passwordView.getPassWord());
            activity.payDialog.dismiss();
        }
    }
}

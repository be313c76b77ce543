/*
 * Confirms PushReleaseActivity's payment-password dialog once exactly six characters are entered.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

/**
 * Delegate class for onClick
 */
class PushReleasePasswordClickListener implements View.OnClickListener {

    final PushReleaseActivity activity;

    PushReleasePasswordClickListener(PushReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.passwordView.getPassWord() && 6 == activity.passwordView.getPassWord().length()) {
            // paymentType picks the request: "buy" calls requestPay and "sell" calls uploadPay,
            // both with "small_change" and the password. Any other type sends nothing, but the
            // dialog is still dismissed.
            if (activity.paymentType.equalsIgnoreCase("buy")) {
                activity.requestPay("small_change", activity.passwordView.getPassWord());
            } else if (activity.paymentType.equalsIgnoreCase("sell")) {
                activity.uploadPay("small_change", activity.passwordView.getPassWord());
            }
            activity.payDialog.dismiss();
        }
    }
}

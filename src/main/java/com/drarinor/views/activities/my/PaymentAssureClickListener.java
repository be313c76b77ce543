/*
 * Submits the payment with the fixed method key small_change and the password typed into the
 * activity's password view, then dismisses the pay dialog.
 */
package com.drarinor.views.activities.my;

import android.view.View;

class PaymentAssureClickListener implements View.OnClickListener {
    final PaymentAssureActivity activity;

    PaymentAssureClickListener(PaymentAssureActivity paymentAssureActivity) {
        this.activity = paymentAssureActivity;
    }

    @Override
    public void onClick(View view) {
        // A null password or one of any length other than six sends nothing and leaves the dialog
        // open.
        if (this.activity.passwordView.getPassWord() != null && this.activity.passwordView.getPassWord().length() == 6) {
            this.activity.submitPayment("small_change", this.activity.passwordView.getPassWord());
            this.activity.payDialog.dismiss();
        }
    }
}

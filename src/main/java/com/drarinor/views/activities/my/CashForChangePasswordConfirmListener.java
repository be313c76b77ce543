/*
 * Validates the six-character password before asking the activity to check it.
 */
package com.drarinor.views.activities.my;

import android.view.View;

class CashForChangePasswordConfirmListener implements View.OnClickListener {
    final CashForChangeActivity activity;

    CashForChangePasswordConfirmListener(CashForChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null password or any other length leaves the dialog open and does nothing else. When
        // the length is exactly six, the password is validated before the dialog is dismissed.
        if (this.activity.passwordView.getPassWord() != null && this.activity.passwordView.getPassWord().length() == 6) {
            this.activity.requestValidate(this.activity.passwordView.getPassWord());
            this.activity.passwordDialog.dismiss();
        }
    }
}

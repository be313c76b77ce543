/*
 * Handles toolbar menu clicks on the set-password screen. It hides the keyboard, rejects passwords
 * under six characters, and otherwise picks the set, update or reset action by passwordType.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class SetPasswordMenuListener implements Toolbar.OnMenuItemClickListener {
    final SetPasswordActivity activity;

    SetPasswordMenuListener(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.activity.hideInput(this.activity.passwordView.getContext(), this.activity.passwordView);
        if (this.activity.passwordView.getPassWord().length() < 6) {
            SnackbarUtil.show(this.activity, R.string.input_password_hint);
        } else if (this.activity.passwordType == 1) {
            this.activity.setFirstPassword();
        } else if (this.activity.passwordType == 2) {
            this.activity.updatePassword();
        } else if (this.activity.passwordType == 3) {
            this.activity.resetPassword();
        }
        return false;
    }
}

/*
 * Validates the new pay password from the toolbar menu: the keyboard is closed, anything under six
 * characters gets a hint, and six or more characters are submitted.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class UpdatePayPasswordMenuListener implements Toolbar.OnMenuItemClickListener {
    final UpdatePayPasswordActivity activity;

    UpdatePayPasswordMenuListener(UpdatePayPasswordActivity updatePayPasswordActivity) {
        this.activity = updatePayPasswordActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.activity.hideInput(this.activity.passwordView.getContext(), this.activity.passwordView);
        // Example: five digits show input_password_hint and nothing is sent.
        if (this.activity.passwordView.getPassWord().length() < 6) {
            SnackbarUtil.show(this.activity, R.string.input_password_hint);
        } else {
            this.activity.submit();
        }
        return false;
    }
}

/*
 * Handles a toolbar menu tap on the refund screen by hiding the keyboard for refundEdit, then
 * either showing a hint snackbar when the field is empty or calling submit.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class ApplyForRefundMenuClickListener implements Toolbar.OnMenuItemClickListener {
    final ApplyForRefundActivity activity;

    ApplyForRefundMenuClickListener(ApplyForRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.activity.hideInput(this.activity, this.activity.refundEdit);
        // Only zero length blocks submission, so text made only of spaces still reaches submit.
        if (this.activity.refundEdit.getText().length() == 0) {
            SnackbarUtil.show(this.activity, R.string.apply_for_refund_hint);
        } else {
            this.activity.submit();
        }
        // Returning false reports the tap as not handled by this listener.
        return false;
    }
}

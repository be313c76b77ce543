/*
 * Opens ApplyForRefundActivity for the voucher given at construction, passing its
 * vouchTransactionId as an Intent extra.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.VouchTransactionDetailBean;

class AssureDetailApplyRefundClickListener implements View.OnClickListener {
    final AssureDetailActivity activity;
    final VouchTransactionDetailBean voucher;

    AssureDetailApplyRefundClickListener(AssureDetailActivity activity, VouchTransactionDetailBean voucher) {
        this.activity = activity;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View v) {
        // The id is read from the bean when the tap happens, not when the listener is built.
        activity.startActivity(new Intent(activity, ApplyForRefundActivity.class)
                .putExtra("vouchTransactionId", voucher.getVouchTransactionId()));
    }
}

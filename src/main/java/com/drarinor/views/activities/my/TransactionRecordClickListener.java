/*
 * Confirms deletion of the transaction record whose index the long-click listener stored in
 * deletePosition, and sends that record's id to deleteRecord as a string.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import com.drarinor.bean.TransactionRecordBean;

class TransactionRecordClickListener implements View.OnClickListener {
    final TransactionRecordActivity activity;

    TransactionRecordClickListener(TransactionRecordActivity transactionRecordActivity) {
        this.activity = transactionRecordActivity;
    }

    @Override
    public void onClick(View view) {
        // Guards against a position that no longer exists; for example, deletePosition 5 does
        // nothing after the list has shrunk to 5 items.
        if (this.activity.recordAdapter.getCount() > this.activity.deletePosition) {
            TransactionRecordBean transactionRecordBean = (TransactionRecordBean) this.activity.recordAdapter.getItem(this.activity.deletePosition);
            this.activity.deleteRecord(String.valueOf(transactionRecordBean.getUserWalletRecordingId()));
        }
    }
}

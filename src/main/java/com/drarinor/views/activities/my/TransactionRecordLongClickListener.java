/*
 * On a long press, shows the activity's delete dialog if one exists and is not already showing,
 * and stores the pressed position for the confirmation click.
 */
package com.drarinor.views.activities.my;

import android.view.View;
import android.widget.AdapterView;

class TransactionRecordLongClickListener implements AdapterView.OnItemLongClickListener {
    final TransactionRecordActivity activity;

    TransactionRecordLongClickListener(TransactionRecordActivity transactionRecordActivity) {
        this.activity = transactionRecordActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (!(this.activity.deleteDialog == null || this.activity.deleteDialog.isShowing())) {
            this.activity.deleteDialog.show();
        }
        // remembered for the delete confirmation
        this.activity.deletePosition = i;
        // Returning false leaves the long press unconsumed, so the list may also deliver a normal
        // click.
        return false;
    }
}

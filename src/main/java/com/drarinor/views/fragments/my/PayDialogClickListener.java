/*
 * Opens the pay confirmation dialog for one guarantee row. It first stores that row's transaction
 * id in the adapter's fragment as selectedTransactionId.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

import com.drarinor.bean.VouchTransactionBean;

class PayDialogClickListener implements View.OnClickListener {
    final AssureListAdapter adapter;
    final VouchTransactionBean assure;

    PayDialogClickListener(AssureListAdapter adapter, VouchTransactionBean assure) {
        this.adapter = adapter;
        this.assure = assure;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens if the dialog is missing or already showing.
        if (adapter.fragment.payDialog != null && !adapter.fragment.payDialog.isShowing()) {
            adapter.fragment.selectedTransactionId = assure.getVouchTransactionId();
            adapter.fragment.payDialog.show();
        }
    }
}

/*
 * Opens PaymentAssureActivity for one guarantee row and passes its deposit price under money and
 * its transaction id under warrantId.
 */
package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.VouchTransactionBean;
import com.drarinor.views.activities.my.PaymentAssureActivity;

class PaymentAssureClickListener implements View.OnClickListener {
    final AssureListAdapter adapter;
    final VouchTransactionBean assure;

    PaymentAssureClickListener(AssureListAdapter adapter, VouchTransactionBean assure) {
        this.adapter = adapter;
        this.assure = assure;
    }

    @Override
    public void onClick(View view) {
        // The row's bean is captured at bind time, so the click uses the item the row showed when
        // it was last bound.
        adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), PaymentAssureActivity.class)
                .putExtra("money", assure.getVouchTransactionGuaranteeDepositPrice())
                .putExtra("warrantId", assure.getVouchTransactionId()));
    }
}

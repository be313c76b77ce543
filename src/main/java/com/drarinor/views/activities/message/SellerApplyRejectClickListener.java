/*
 * Reject button of a pending seller verification row. It uses acceptApply as accept does, but with
 * status "2" instead of "1", plus the verification id as a string.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import com.drarinor.bean.SalesVerificationBean;

class SellerApplyRejectClickListener implements View.OnClickListener {
    final SellerApplyAdapter holder;
    final SalesVerificationBean bean;

    SellerApplyRejectClickListener(SellerApplyAdapter holder, SalesVerificationBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        holder.activity.acceptApply("2", bean.getSalesVerificationId() + "");
    }
}

/*
 * Accept button of a pending seller verification row. It calls acceptApply with status "1" and the
 * verification id as a string, e.g. 42 becomes "42".
 */
package com.drarinor.views.activities.message;

import android.view.View;

import com.drarinor.bean.SalesVerificationBean;

class SellerApplyAcceptClickListener implements View.OnClickListener {
    final SellerApplyAdapter holder;
    final SalesVerificationBean bean;

    SellerApplyAcceptClickListener(SellerApplyAdapter holder, SalesVerificationBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        holder.activity.acceptApply("1", bean.getSalesVerificationId() + "");
    }
}

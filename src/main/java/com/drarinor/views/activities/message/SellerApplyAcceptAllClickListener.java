package com.drarinor.views.activities.message;

import android.view.View;

import com.drarinor.bean.SalesVerificationBean;

/**
 * Confirm button of the delete dialog, bound to a fixed list position rather than to a row object.
 */
class SellerApplyAcceptAllClickListener implements View.OnClickListener {
    final SellerApplyListActivity activity;
    final int position;

    SellerApplyAcceptAllClickListener(SellerApplyListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is stored first so the activity can find the row once the request returns.
        activity.selectedPosition = position;
        final SalesVerificationBean bean = (SalesVerificationBean) activity.adapter.getItem(position);
        // Throws if the position no longer points at a SalesVerificationBean.
        activity.deleteApply(bean.getSalesVerificationId());
    }

}

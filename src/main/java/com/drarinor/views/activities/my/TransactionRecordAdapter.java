/*
 * Binds one wallet transaction row. The record status picks an expense or income label and the
 * record type picks one of three fixed progress labels. The account and order number lines appear
 * only when present, followed by the formatted time and amount.
 */
package com.drarinor.views.activities.my;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;
import com.drarinor.bean.TransactionRecordBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.StringUtils;

class TransactionRecordAdapter extends QuickAdapter<TransactionRecordBean> {
    final TransactionRecordActivity activity;

    TransactionRecordAdapter(TransactionRecordActivity transactionRecordActivity, Context context, int i) {
        super(context, i);
        this.activity = transactionRecordActivity;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, TransactionRecordBean transactionRecordBean) {
        String userWalletRecordingStatus = transactionRecordBean.getUserWalletRecordingStatus();
        // Status "0" means expense and "1" means income; any other value leaves tv_action
        // unchanged.
        if (userWalletRecordingStatus.equalsIgnoreCase("0")) {
            viewHolder.setText(R.id.tv_action, this.activity.getString(R.string.expenses));
        } else if (userWalletRecordingStatus.equalsIgnoreCase("1")) {
            viewHolder.setText(R.id.tv_action, this.activity.getString(R.string.income));
        }
        // The same variable now holds the record type; an empty type leaves tv_status unchanged.
        userWalletRecordingStatus = transactionRecordBean.getUserWalletRecordingType();
        if (!StringUtils.isEmpty(userWalletRecordingStatus)) {
            if (userWalletRecordingStatus.equalsIgnoreCase("0")) {
                // Types "0", "1" and "2" map to the in-progress, success and failure labels in
                // that order; other values set nothing.
                viewHolder.setText(R.id.tv_status, "处理中");
            } else if (userWalletRecordingStatus.equalsIgnoreCase("1")) {
                viewHolder.setText(R.id.tv_status, "成功");
            } else if (userWalletRecordingStatus.equalsIgnoreCase("2")) {
                viewHolder.setText(R.id.tv_status, "失败");
            }
        }
        viewHolder.setText(R.id.tv_detail, transactionRecordBean.getUserWalletRecordingSource());
        // The account line is shown again explicitly in the else branch, because a recycled row
        // view may have been hidden for an earlier record.
        if (StringUtils.isEmpty(transactionRecordBean.getUserWalletAccount())) {
            viewHolder.setVisible(R.id.tv_account, false);
        } else {
            viewHolder.setVisible(R.id.tv_account, true);
            viewHolder.setText(R.id.tv_account, this.activity.getString(R.string.withdraw_cash_account, new Object[]{transactionRecordBean.getUserWalletAccount()}));
        }
        if (StringUtils.isEmpty(transactionRecordBean.getUserWalletBusinessOrderFormNumber())) {
            viewHolder.setVisible(R.id.tv_order_number, false);
        } else {
            viewHolder.setVisible(R.id.tv_order_number, true);
            // The order number is upper-cased before formatting; for example, "ab12" appears as
            // AB12 through the order_no string.
            viewHolder.setText(R.id.tv_order_number, this.activity.getString(R.string.order_no, transactionRecordBean.getUserWalletBusinessOrderFormNumber().toUpperCase()));
        }
        viewHolder.setText(R.id.tv_time, DateUtils.formatDateTime(transactionRecordBean.getUserWalletRecordingTime()));
        // The int money value is boxed and passed to the withdrawals_amount format.
        viewHolder.setText(R.id.tv_amount, this.activity.getString(R.string.withdrawals_amount, new Object[]{Integer.valueOf(transactionRecordBean.getUserWalletRecordingMoney())}));
    }
}

/*
 * Shows bank account entries in CompanyAccountActivity, one row per BankAccountBean, filled by
 * QuickAdapter's convert.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.BankAccountBean;

class CompanyAccountAdapter extends com.joanzapata.android.QuickAdapter<BankAccountBean> {

    final CompanyAccountActivity activity;

    CompanyAccountAdapter(CompanyAccountActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, BankAccountBean item) {
        // Field-to-view mapping: the account text goes in tv_account_name, the bank account name
        // in tv_bank and the number in tv_account, so changing layout ids means changing these
        // three lines.
        holder.setText(R.id.tv_account_name, item.getBankAccountText());
        holder.setText(R.id.tv_bank, item.getBankAccountName());
        holder.setText(R.id.tv_account, item.getBankAccountNumber());
    }


}

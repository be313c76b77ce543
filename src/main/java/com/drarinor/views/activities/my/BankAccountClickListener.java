/*
 * Sends the id of one row's bank account to the activity's deleteBankAccount when the view is
 * clicked.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import com.drarinor.bean.BankAccountBean;

class BankAccountClickListener implements View.OnClickListener {
    final PersonalData4SActivity.BankAccountAdapter adapter;
    final int position;

    BankAccountClickListener(PersonalData4SActivity.BankAccountAdapter bankAccountAdapter, int i) {
        this.adapter = bankAccountAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is created, but the account is read from the
        // adapter's list only at click time.
        this.adapter.activity.deleteBankAccount(((BankAccountBean) this.adapter.accounts.get(this.position)).getBankAccountId());
    }
}

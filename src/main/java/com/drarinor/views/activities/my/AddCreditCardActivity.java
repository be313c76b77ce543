/*
 * Form for adding a bank account. The toolbar menu item runs the field checks shared with
 * PersonalData4SActivity and posts the account, with the user's id, to the add-bank-card API. On a
 * "SUCCESS" reply it shows a saved message and passes the activity to
 * DelayedActions.activityDelayedFinish.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc  添加银行卡（与我的服务中添加账户相同的检查和接口）
 */
public class AddCreditCardActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    private EditText accountNameEdit;
    private EditText bankNameEdit;
    private EditText accountNumberEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_add_credit_card);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.add_credit_card_title);
        accountNameEdit = getView(R.id.edit_account_name);
        bankNameEdit = getView(R.id.edit_bank);
        accountNumberEdit = getView(R.id.edit_account_number);
        // Reuses the personal-data menu, with this activity as its click listener.
        setMenuResId(R.menu.menu_personal_data_4s, this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Hides the soft keyboard first, whatever the validation result.
        hideInput(this, accountNumberEdit);
        if (PersonalData4SActivity.bankAccountValid(this, accountNameEdit, bankNameEdit, accountNumberEdit)) {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
            // Spaces are removed, so "6222 0210 0000 1234" is sent as "6222021000001234".
            params.put("bankAccountNumber", accountNumberEdit.getText().toString().replace(" ", ""));
            params.put("bankAccountName", accountNameEdit.getText().toString());
            params.put("bankAccountText", bankNameEdit.getText().toString());
            // request is BaseActivity's; its reply comes back through success.
            super.request(ApiUrls.addBankCardAccountPath, params);
        }
        // Returning false leaves the click unconsumed for the menu framework.
        return false;
    }

    @Override
    public void success(String content) {
        // Any other reply text leaves the form open and shows no message.
        if (content.equalsIgnoreCase("SUCCESS")) {
            SnackbarUtil.show(this, R.string.save_success);
            DelayedActions.activityDelayedFinish(this);
        }
    }
}

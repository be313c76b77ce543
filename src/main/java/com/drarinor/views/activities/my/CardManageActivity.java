/*
 * Lists the user's bank accounts and deletes one after confirmation. Both the list request and the
 * delete go through send, which adds the user id and a flag. The flag comes back in success and
 * tells which reply it is. A row's delete icon stores its account in deleteAccount and opens the
 * confirm dialog. The dialog's button calls onClick again to send the delete, and a "SUCCESS"
 * reply reloads the list.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.BankAccountBean;
import com.drarinor.bean.MyServiceBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DialogUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc  银行卡管理：列出用户的银行账户，确认后删除
 */
public class CardManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Flags sent with each request and matched case-insensitively in success.
     */
    private final String defaultFlag = "default";
    private final String deleteFlag = "delete";
    private MaterialDialog deleteDialog;
    /**
     * Set by a row's delete icon and read when the dialog confirms, so it always holds the last
     * tapped row.
     */
    private BankAccountBean deleteAccount;

    private QuickAdapter<BankAccountBean> accountAdapter = new QuickAdapter<BankAccountBean>(this, R.layout.item_company_account) {
        @Override
        protected void convert(BaseAdapterHelper holder, BankAccountBean account) {
            holder.setText(R.id.tv_account_name, account.getBankAccountName());
            holder.setText(R.id.tv_bank, account.getBankAccountText());
            holder.setText(R.id.tv_account, account.getBankAccountNumber());
            holder.setVisible(R.id.img_delete, true);
            // The tag carries the row's bean to onClick, so no list position is needed.
            holder.setTag(R.id.img_delete, account);
            holder.setOnClickListener(R.id.img_delete, CardManageActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_company_account);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.card_manage_title);
        PullToRefreshListView refreshListView = getView(android.R.id.list);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.getRefreshableView().setAdapter(accountAdapter);
        // The dialog gets this activity as its listener, which is how its confirm button reaches
        // the else branch of onClick.
        deleteDialog = DialogUtils.confirmDialog(this, R.string.delete_order_no, this);
        requestAccounts();
    }

    private void requestAccounts() {
        // Fetches the user's service data; its bank account list fills the adapter.
        send(defaultFlag, new HashMap<String, String>(), ApiUrls.getUserServicePath);
    }

    private void send(String flag, Map<String, String> params, String url) {
        showLoadingDialog(false);
        // These are added last, so userId and flag overwrite any value the caller put under those
        // keys.
        params.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        params.put("flag", flag);
        super.request(url, params);
    }

    /** The delete button of a row asks first; the dialog's confirm button deletes that account. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_delete) {
            deleteAccount = (BankAccountBean) v.getTag();
            deleteDialog.show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("bankAccountId", deleteAccount.getBankAccountId());
            send(deleteFlag, params, ApiUrls.deleteBankCardAccountPath);
        }
    }

    @Override
    public void success(String content, String flag) {
        // An "error" reply is ignored for both flags, and the list stays as it was.
        if (!content.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase(defaultFlag)) {
                MyServiceBean myService = JSON.parseObject(content, MyServiceBean.class);
                // Cleared before adding, so a reload replaces the rows instead of appending to
                // them; a null account list leaves the list empty.
                accountAdapter.clear();
                if (myService.getUserBankAccountlist() != null) {
                    accountAdapter.addAll(myService.getUserBankAccountlist());
                }
            } else if (content.equalsIgnoreCase("SUCCESS")) {
                // A delete answered with anything other than "SUCCESS" leaves the list unchanged.
                requestAccounts();
            }
        }
    }
}

/*
 * Shows a fixed list of bank accounts passed in the intent as the parcelable list "accountList".
 * Pull-to-refresh is turned off, and nothing is loaded beyond that extra.
 */
package com.drarinor.views.common.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.BankAccountBean;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CompanyAccountActivity extends BaseActivity {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private QuickAdapter accountAdapter = new CompanyAccountAdapter(this, this, R.layout.item_company_account);
    /**
     * Set once from the intent and then handed to the adapter.
     */
    private List<BankAccountBean> accounts;
    private final String TAG = CompanyAccountActivity.class
            .getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_company_account);
        CXYApplication.getInstance().addActivity(this);
    }


    @Override
    public void initViews() {
        setTitle(R.string.title_activity_company_account);
        // The list arrives as the caller put it; this screen makes no request of its own.
        accounts = getIntent().getParcelableArrayListExtra("accountList");
        refreshListView = (PullToRefreshListView) getView(android.R.id.list);
        listView = refreshListView.getRefreshableView();
        // With both pulls disabled, the pull-to-refresh list behaves as a plain list.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(false);
        listView.setAdapter(accountAdapter);
        // Runs once, after the adapter is attached, so the rows appear when initViews returns.
        accountAdapter.addAll(accounts);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

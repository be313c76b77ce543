/*
 * page is the page being requested, and loadedPage is the last page whose result arrived.
 * Pull-down resets page to 1, and pull-up asks for loadedPage + 1. Results come back from
 * ActivityListPresenter into showActivityListResult, and hideLoading ends both refresh indicators.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CommodityBean;
import com.drarinor.presenter.resource.ActivityListPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * 活动列表界面: paged commodity list, pull down to reload and pull up for the next page; a row
 * opens the detail screen.
 */
public class ActivityListActivity extends BaseActivity implements ActivityListView, PullToRefreshBase.OnRefreshListener {

    Context context;
    QuickAdapter adapter;
    private com.drarinor.presenter.contract.ActivityListView presenter;
    private PullToRefreshListView mPullToRefreshListView;
    private int page = 1;
    private int loadedPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.fragment_sell);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        context = this;
        setTitle("活动");
        presenter = new ActivityListPresenter(this);
        mPullToRefreshListView = getView(android.R.id.list);
        ListView listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setPullLoadEnabled(true);
        listView.setOnItemClickListener(new ActivityListItemClickListener(this));
        adapter = new ActivityListAdapter(this, this, R.layout.item_activity);
        listView.setAdapter(adapter);
        // Starts the first load through the pull-down path, so onPullDownToRefresh requests page
        // 1.
        mPullToRefreshListView.doPullRefreshing(true, 500);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        presenter.requestActivityList(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Built from loadedPage rather than page, so a page whose result never arrived is
        // requested again. For example, after pages 1 and 2 are loaded, pull-up asks for 3; if
        // that returns null, the next pull-up asks for 3 again.
        page = loadedPage + 1;
        presenter.requestActivityList(page);
    }

    @Override
    public void showActivityListResult(List<CommodityBean> list) {
        // Page 1 replaces the rows, and any later page is appended.
        if (page == 1) {
            adapter.clear();
        }
        if (list != null) {
            adapter.addAll(list);
            // A non-null empty list still counts as loaded, so the next pull-up moves past that
            // page.
            loadedPage = page;
        }
    }

    @Override
    public void showLoading(int type) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void hideLoading() {
        // hideLoading does not know which pull ran, so it ends both.
        mPullToRefreshListView.onPullUpRefreshComplete();
        mPullToRefreshListView.onPullDownRefreshComplete();
        // The label shows when this response finished, formatted by DateUtils.
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }
}

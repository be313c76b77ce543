/*
 * Shows the user's rob-buy commodities page by page in a pull-to-refresh list. initViews binds the
 * views, creates a RobBuyPresenter with this screen as its view and starts a pull-down refresh.
 * Each pull asks the presenter for a page, and the presenter answers through showRobBuyList and
 * hideLoading. pageIndex is the page that was last requested, and loadedPage is the last page that
 * was actually shown.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CommodityBean2;
import com.drarinor.presenter.account.RobBuyPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.List;

/**
 * 我的抢购
 */
public class RobBuyListActivity extends BaseActivity implements RobBuyListView, PullToRefreshBase.OnRefreshListener {
    @Bind(android.R.id.list)PullToRefreshListView mPullToRefreshListView;

    private RobBuyPresenter presenter;
    /**
     * One adapter is used for the life of the screen, so pages accumulate in it until a page-1
     * result clears it.
     */
    private com.joanzapata.android.QuickAdapter adapter = new RobBuyListAdapter(this,this,R.layout.item_my_rob_buy);

    private ListView listView;
    /**
     * With pageIndex at 1 and loadedPage at 0, nothing is shown yet, so a first pull-up also asks
     * for page 1.
     */
    private int pageIndex = 1;
    private int loadedPage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_my_rob_buy_list);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.my_rob_buy);
        ButterKnife.bind(this);
        presenter = new RobBuyPresenter(this);
        listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        mPullToRefreshListView.doPullRefreshing(true, 500);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down always restarts from page 1 and replaces the whole list when that page
        // arrives.
        pageIndex = 1;
        presenter.requestRobBuyList(pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull-up.
        pageIndex = loadedPage + 1;
        presenter.requestRobBuyList(pageIndex);
    }

    @Override
    public void showRobBuyList(List<CommodityBean2> commodityBean2s) {
        // Worked example: with pages 1 and 2 shown, loadedPage is 2. A pull-down sets pageIndex to
        // 1, and its result clears the adapter, shows page 1 and sets loadedPage back to 1.
        if (pageIndex == 1) {
            adapter.clear();
        }
        adapter.addAll(commodityBean2s);
        // loadedPage changes only here, so a page whose result never arrives does not move the
        // next pull-up forward.
        loadedPage = pageIndex;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(int resId) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Both directions are completed, since the screen does not record which pull is running.
        // The label is then stamped with the current time.
        mPullToRefreshListView.onPullUpRefreshComplete();
        mPullToRefreshListView.onPullDownRefreshComplete();
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound list field after the base class has finished its teardown.
        ButterKnife.unbind(this);
    }
}

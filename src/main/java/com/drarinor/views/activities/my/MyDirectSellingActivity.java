/*
 * Shows the user's own direct-selling listings in a pull-to-refresh list, loaded page by page
 * through DirectSellingPresenter. Pull-down resets to page 1, and pull-up asks for the page after
 * loadedPage. The presenter answers through showMyDirectSellingList and hideLoading, and
 * hideLoading ends both refresh states. pageNumber holds the page last requested and loadedPage
 * the last page shown; because the list handler reads pageNumber when a result arrives, each
 * result is treated as the answer to the newest request.
 */
package com.drarinor.views.activities.my;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.DirectSellingBean;
import com.drarinor.util.DateUtils;
import com.drarinor.presenter.directselling.DirectSellingPresenter;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.List;

public class MyDirectSellingActivity extends BaseActivity implements DirectSellingView, PullToRefreshBase.OnRefreshListener {


    @Bind(android.R.id.list)
    PullToRefreshListView mPullToRefreshListView;

    private DirectSellingPresenter presenter;
    private ListView listView;
    Context context;
    com.joanzapata.android.QuickAdapter adapter;
    /**
     * The page most recently requested; showMyDirectSellingList uses it to decide between
     * replacing the rows and appending to them.
     */
    private int pageNumber = 1;
    /**
     * The last page whose data was shown. It stays 0 until the first result, so a first pull-up
     * asks for page 1.
     */
    private int loadedPage = 0;

    private AdapterView.OnItemClickListener itemClickListener = new DirectSellingItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_my_dircet_selling);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.my_direct_selling);
        this.context = this;
        // Binding must come before the getRefreshableView call below, which needs
        // mPullToRefreshListView to be set.
        ButterKnife.bind(this);

        presenter = new DirectSellingPresenter(this);
        listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new DirectSellingListAdapter(this, context, R.layout.item_my_direct_selling_list);
        listView.setAdapter(adapter);
        // Starts a refresh without user input so the list loads when the screen opens.
        mPullToRefreshListView.doPullRefreshing(true, 500);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNumber = 1;
        presenter.requestMyDirectSellingList(pageNumber);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull-up.
        pageNumber = loadedPage + 1;
        presenter.requestMyDirectSellingList(pageNumber);
    }

    @Override
    public void showMyDirectSellingList(List<DirectSellingBean> sellingSummaries) {
        // Example: after pages 1 and 2, loadedPage is 2. A pull-up sets pageNumber to 3, and this
        // call appends the rows and sets loadedPage to 3. A pull-down sets pageNumber to 1, so the
        // old rows are cleared first.
        if (pageNumber == 1) {
            adapter.clear();
        }
        adapter.addAll(sellingSummaries);
        loadedPage = pageNumber;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMyDirectSellingDetail(DirectSellingBean directSellingBean) {

    }

    @Override
    public void showLoading(int focus) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Both completions are called because this one callback ends either kind of refresh.
        mPullToRefreshListView.onPullUpRefreshComplete();
        mPullToRefreshListView.onPullDownRefreshComplete();
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

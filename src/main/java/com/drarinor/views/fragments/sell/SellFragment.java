/*
 * Shows a paged, pull-to-refresh list of commodities: pulling down reloads page 1, pulling up asks
 * the presenter for the next page, and the presenter hands results back through
 * showActivityListResult and ends the refresh through hideLoading. page holds the page last
 * requested and loadedPage the last one whose results arrived, so results for page 1 replace the
 * list and later pages are appended. initList wires the list view, adapter and item clicks, then
 * starts a pull-down refresh.
 */
package com.drarinor.views.fragments.sell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;
import com.drarinor.bean.CommodityBean;
import com.drarinor.presenter.resource.ActivityListPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.resource.activities.ActivityListView;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.List;

public class SellFragment extends BaseFragment implements ActivityListView, PullToRefreshBase.OnRefreshListener {
    private View rootView;
    private com.drarinor.presenter.contract.ActivityListView presenter;
    @Bind(android.R.id.list)
    PullToRefreshListView mPullToRefreshListView;
    private ListView listView;
    QuickAdapter adapter;
    /**
     * Page last requested; showActivityListResult uses it to decide between replacing the rows and
     * appending to them.
     */
    private int page = 1;
    /**
     * Last page whose results arrived; it is 0 before any load, so a first pull up asks for page
     * 1.
     */
    private int loadedPage = 0;

    public static SellFragment newInstance() {
        SellFragment fragment = new SellFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
             rootView = inflater.inflate(R.layout.fragment_sell, container, false);
        }
        // A new presenter and a fresh list setup are created on every call, even when rootView is
        // reused from an earlier call.
        presenter = new ActivityListPresenter(this);
        initList();
        return rootView;
    }

    private AdapterView.OnItemClickListener itemClickListener = new SellItemClickListener(this);

    private void initList() {
        mPullToRefreshListView = (PullToRefreshListView)rootView.findViewById(android.R.id.list);
        listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setPullLoadEnabled(true);
        listView.setOnItemClickListener(itemClickListener);

        adapter = new SellListAdapter(this, getContext(), R. layout.item_activity);
        listView.setAdapter(adapter);
        mPullToRefreshListView.doPullRefreshing(true, 500);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        presenter.requestActivityList(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull up.
        page = loadedPage + 1;
        presenter.requestActivityList(page);
    }

    @Override
    public void showActivityListResult(List<CommodityBean> list) {
        // Example: pulling down sets page to 1, so the old rows are cleared; a pull up after
        // loadedPage 2 sets page to 3, and those rows are appended after the existing ones.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        loadedPage = page;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(int code) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Both refresh directions are ended whichever one was running, and the label is stamped
        // with the current time; the null check covers calls made before the list view is set.
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.onPullUpRefreshComplete();
            mPullToRefreshListView.onPullDownRefreshComplete();
            mPullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

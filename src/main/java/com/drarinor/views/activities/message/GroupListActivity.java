/*
 * Shows the groups the user belongs to in a pull-to-refresh list and opens a group chat on tap. A
 * pull-down asks the presenter for the list. The presenter answers through showGroupList, which
 * replaces the adapter contents and stores the groups through DataManager, and through
 * hideLoading, which ends the refresh animation. Tapping a row joins that group through the RongIM
 * client and passes the outcome to GroupStartChatCallback. The toolbar's plus menu opens
 * GroupCreateActivity.
 */
package com.drarinor.views.activities.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.GroupBean;
import com.drarinor.presenter.message.GroupListPresenter;
import com.drarinor.util.DataManager;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import io.rong.imkit.RongIM;

import java.util.List;

public class GroupListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener, GroupListView, PullToRefreshBase.OnRefreshListener {

    @Bind(android.R.id.list)
    PullToRefreshListView mPullToRefreshLayout;

    /**
     * Row adapter built over item_group_list; its items are the GroupBean objects from the latest
     * load.
     */
    private QuickAdapter adapter = new GroupListAdapter(this, this, R.layout.item_group_list);
    private com.drarinor.presenter.social.GroupListView presenter;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_group_list);
        CXYApplication.getInstance().addActivity(this);
        context = this;
        presenter = new GroupListPresenter(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        setTitle(R.string.group_list);
        setMenuResId(R.menu.menu_plus, this);

        mPullToRefreshLayout.setOnRefreshListener(this);
        ListView listView = mPullToRefreshLayout.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // Starts a pull-down refresh after 500 ms so the first list request runs as soon as the
        // screen opens.
        mPullToRefreshLayout.doPullRefreshing(true, 500);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Passes the "flag" extra set to "create" to GroupCreateActivity; returning false leaves
        // the menu click unconsumed.
        startActivity(new Intent(this, GroupCreateActivity.class).putExtra("flag", "create"));
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Any exception while reading the tapped group or joining it is caught here, so the tap
        // then has no visible effect.
        try {
            GroupBean group = (GroupBean) adapter.getItem(position);
            RongIM.getInstance().getRongIMClient().joinGroup(group.getGroupId(), group.getName(), new GroupStartChatCallback(this, group));
        } catch (Exception e) {

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        presenter.requestGroupList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void showGroupList(List<GroupBean> groups) {
        // Earlier rows are dropped before adding, so each load replaces the list rather than
        // appending to it.
        if (adapter.getCount() > 0) {
            adapter.clear();
        }
        adapter.addAll(groups);
        DataManager.getInstance().insertOrReplaceGroupList(groups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(int progress) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Both refresh directions are completed so whichever gesture started the request stops its
        // indicator, and the label records the time of this load.
        mPullToRefreshLayout.onPullUpRefreshComplete();
        mPullToRefreshLayout.onPullDownRefreshComplete();
        mPullToRefreshLayout.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

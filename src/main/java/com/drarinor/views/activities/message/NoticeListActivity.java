/*
 * Lists notices fetched by a NoticePresenter, with pull-down refresh as the only trigger. Each
 * onResume starts a refresh in code, whose callback asks the presenter for the list; the presenter
 * answers through the NoticeScreen methods, showNoticeList to replace the rows and hideLoading to
 * close the refresh header. Row taps go to a NoticeListItemClickListener.
 */
package com.drarinor.views.activities.message;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.NoticeBean;
import com.drarinor.presenter.message.NoticePresenter;
import com.drarinor.presenter.social.NoticeListView;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.List;

public class NoticeListActivity extends BaseActivity implements NoticeScreen, PullToRefreshBase.OnRefreshListener {
    /**
     * Declared as NoticeListView but built as NoticePresenter in initViews; requestNoticeList is
     * the only call made on it.
     */
    private NoticeListView presenter;

    @Bind(android.R.id.list)
    PullToRefreshListView mPullToRefreshListView;

    private AdapterView.OnItemClickListener itemClickListener = new NoticeListItemClickListener(this);

    /**
     * Built at field initialisation with this activity as owner and as Context, before any view
     * exists.
     */
    com.joanzapata.android.QuickAdapter noticeAdapter = new NoticeListAdapter(this, this, R.layout.item_notice_list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_notice_list);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.notice_list);
        ButterKnife.bind(this);
        // Created before the refresh listener is set, since onPullDownToRefresh uses it.
        presenter = new NoticePresenter(this);
        mPullToRefreshListView.setOnRefreshListener(this);

        ListView mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(noticeAdapter);

        mListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a notice detail reloads the list.
        mPullToRefreshListView.doPullRefreshing(true, 500);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        presenter.requestNoticeList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void showNoticeList(List<NoticeBean> noticeList) {
        // Replaces rather than appends: old rows are cleared before the new list is added.
        if (noticeAdapter.getCount() > 0) {
            noticeAdapter.clear();
        }
        noticeAdapter.addAll(noticeList);
        noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(int position) {
        //do nothing
    }

    @Override
    public void showErrorView() {
        //do nothing
    }

    @Override
    public void showEmptyView() {
        //do nothing
    }

    @Override
    public void hideLoading() {
        // Closes both the footer and header refresh states, since either may be active, then
        // stamps the current time.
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

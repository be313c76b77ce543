/*
 * A search screen that sends text typed into a SearchView to a SearchPresenter and lists the car
 * series entries that come back. Each autocomplete change stores the keyword and requests matches.
 * Results arrive through showSearchResult, which replaces the adapter's rows, and hideLoading,
 * which ends the search view's progress and both pull states. Tapping a row finishes with that
 * entry's type name and text, and submitting finishes with the typed text under both keys.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarSeriesInfoBean;
import com.drarinor.presenter.friend.SearchPresenter;
import com.drarinor.presenter.car.CarSearchView;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.SearchCallback;
import com.drarinor.views.widgets.SearchView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchCallback, SearchView.SearchListener, PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.root_container)
    LinearLayout rootContainer;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.searchView)
    SearchView searchView;
    @Bind(android.R.id.list)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Created in onCreate before initViews registers the search listener, so it exists before any
     * search callback can call it.
     */
    private CarSearchView presenter;
    private ListView listView;
    private com.joanzapata.android.QuickAdapter adapter = new SearchResultAdapter(this, this, R.layout.item_search_suggest_list);
    /**
     * Holds the last autocomplete text, which pull-down refresh sends again. It is null until the
     * first text change.
     */
    String keyword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before initViews, which dereferences every bound field.
        ButterKnife.bind(this);
        CXYApplication.getInstance().addActivity(this);
        presenter = new SearchPresenter(this);
        initViews();
    }

    @Override
    public void initViews() {
        listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        mPullToRefreshListView.setPullLoadEnabled(true);
        mPullToRefreshListView.setPullRefreshEnabled(false);
        listView.setAdapter(adapter);
        searchView.setSearchViewListener(this);
        // On API level 19 and below, the root container's padding is set to zero. Later versions
        // keep the layout's padding.
        if (Build.VERSION.SDK_INT <= 19) {
            rootContainer.setPadding(0, 0, 0, 0);
        }
        mToolbar.setNavigationOnClickListener(new SearchCloseClickListener(this));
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
    @Override
    public void onRefreshAutoComplete(String text) {
        this.keyword = text;
        presenter.requestSearch(text);
    }

    @Override
    public void onSearch(String text) {
        // No list entry was chosen, so the typed text itself goes under both result keys.
        Intent intent = new Intent();
        intent.putExtra("carModel", text);
        intent.putExtra("text", text);
        setResult(RESULT_CANCELED, intent);
        finish();

    }

    @Override
    public void showSearchResult(List<CarSeriesInfoBean> result) {
        // Clearing and then adding makes each response replace the rows instead of appending to
        // earlier matches.
        if (adapter.getCount() > 0) {
            adapter.clear();
        }
        adapter.addAll(result);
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
        // Ends whichever indicator started the request: the search view's progress or either pull
        // state.
        searchView.searchFinish();
        mPullToRefreshListView.onPullUpRefreshComplete();
        mPullToRefreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        presenter.requestSearch(keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes the adapter directly, and both extras come from the same tapped
        // entry.
        intent.putExtra("carModel", ((CarSeriesInfoBean) adapter.getItem(position)).getCarSeriesTypeName());
        intent.putExtra("text", ((CarSeriesInfoBean) adapter.getItem(position)).getText());
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}

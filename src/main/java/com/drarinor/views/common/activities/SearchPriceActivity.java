/*
 * A price search screen. Text typed into the SearchView is stored and sent to
 * SearchPricePresenter, and the CarSeriesBean list that comes back through showSearchPriceResult
 * replaces the adapter's rows. hideLoading ends the search view's progress and both pull states.
 * Picking a row finishes with that entry's series name, series type name and price under
 * carSeries, carSeriesType and carPrice. Submitting finishes with the typed text under all three
 * keys. The screen inflates activity_search, so it binds the same view ids as the plain search
 * screen.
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
import com.drarinor.bean.CarSeriesBean;
import com.drarinor.presenter.friend.SearchPricePresenter;
import com.drarinor.presenter.car.SearchPriceView;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.SearchPriceCallback;
import com.drarinor.views.widgets.SearchView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SearchPriceActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchPriceCallback, SearchView.SearchListener, PullToRefreshBase.OnRefreshListener {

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
     * callback can use it.
     */
    private SearchPriceView presenter;
    private ListView listView;
    private com.joanzapata.android.QuickAdapter adapter = new SearchPriceAdapter(this, this, R.layout.item_search_suggest_list);
    /**
     * Holds the last autocomplete text, which is sent again on pull-down refresh. It is null until
     * the first text change.
     */
    String keyword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initViews, which dereferences every bound field.
        ButterKnife.bind(this);
        CXYApplication.getInstance().addActivity(this);
        presenter = new SearchPricePresenter(this);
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
        mToolbar.setNavigationOnClickListener(new SearchPriceCloseClickListener(this));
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
        presenter.requestSearchPrice(text);
    }

    @Override
    public void onSearch(String text) {
        // With no row chosen, the typed text fills all three keys, so a caller reading carPrice
        // gets the search text here.
        Intent intent = new Intent();
        intent.putExtra("carSeries", text);
        intent.putExtra("carSeriesType", text);
        intent.putExtra("carPrice", text);
        setResult(RESULT_CANCELED, intent);
        finish();

    }

    @Override
    public void showSearchPriceResult(List<CarSeriesBean> result) {
        // Clearing and then adding makes each response replace the rows rather than append to
        // them.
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
        presenter.requestSearchPrice(keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // All three values come from the same tapped entry, found by its position in the adapter.
        intent.putExtra("carSeries", ((CarSeriesBean) adapter.getItem(position)).getCarSeriesName());
        intent.putExtra("carSeriesType", ((CarSeriesBean)adapter.getItem(position)).getCarSeriesTypeName());
        intent.putExtra("carPrice", ((CarSeriesBean)adapter.getItem(position)).getCarSeriesTypePrice());
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}

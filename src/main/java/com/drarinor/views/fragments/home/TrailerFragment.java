/*
 * Paged list of trailer services filtered by a city text: pull-down reloads page 1 and pull-up
 * asks for the page after the last one loaded, both through TrailerPresenter with the current area
 * text. showTrailerList replaces the adapter's contents for page 1 and appends otherwise, then
 * records that page as loaded. Tapping the area text picks a new city in SelectCityActivity and
 * restarts from page 1, and tapping a row opens that trailer owner's profile.
 */
package com.drarinor.views.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.TrailerInfoBean;
import com.drarinor.presenter.home.TrailerPresenter;
import com.drarinor.presenter.home.contract.TrailerView;
import com.drarinor.util.DateUtils;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.common.activities.SelectCityActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.List;

public class TrailerFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, HomeTrailerView,
        PullToRefreshBase.OnRefreshListener {

    private View rootView;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private TextView areaText;
    private TrailerView presenter;
    private final int firstPage = 1;
    /**
     * page is the page of the last request sent; loadedPage is the last page whose list arrived,
     * and it is 0 before any list has arrived.
     */
    private int page = firstPage;
    private int loadedPage = 0;
    private com.joanzapata.android.QuickAdapter adapter;

    public TrailerFragment() {
    }

    public static TrailerFragment newInstance(Context cxt) {
        return new TrailerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and the adapter are kept across view recreations, so the list keeps its items,
        // while listeners and the presenter are set again on each call.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_trailer, container, false);
        }
        if(adapter == null) {
            adapter = new TrailerAdapter(this, getActivity(), R.layout.item_fragment_home_trailer);
        }
        initViews();
        // The presenter is assigned after initViews has asked for a refresh; loadList reads
        // presenter, so it must be set by the time the refresh callback runs.
        presenter = new TrailerPresenter(this);
        return rootView;
    }

    private void initViews() {
        pullListView = (PullToRefreshListView) rootView.findViewById(android.R.id.list);
        listView = pullListView.getRefreshableView();
        pullListView.setOnRefreshListener(this);
        pullListView.setPullLoadEnabled(true);
        areaText = (TextView) rootView.findViewById(R.id.text_area);
        areaText.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // Starts the first load in code, with the arguments true and 500, through the same
        // pull-down path a user pull takes.
        pullListView.doPullRefreshing(true, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_area:
                // Request code 1 is the case onActivityResult handles to read the chosen city.
                startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's TrailerInfoBean supplies the tel extra; position is used directly as
        // the adapter index.
        startActivity(new Intent(getActivity(), ProfileActivity.class)
                .putExtra("tel", ((TrailerInfoBean)adapter.getItem(position)).getUserTrailerTel()));
    }

    private void loadList() {
        // 获取拖车服务列表
        presenter.requestTrailerList(page, areaText.getText().toString());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes showTrailerList clear the adapter before adding: after pages 1
        // to 3 have loaded, a pull-down leaves only the new page 1 items and sets loadedPage back
        // to 1.
        page = firstPage;
        loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull-up.
        page = loadedPage + 1;
        loadList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data Intent is ignored; resultCode is not checked.
        if(data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                areaText.setText(data.getStringExtra("city"));
                // Refreshing after the city changes restarts paging at page 1 with the new area
                // text.
                pullListView.doPullRefreshing(true, 500);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTrailerList(List<TrailerInfoBean> trailerList) {
        // For page 2 and later the new items are appended: with 10 rows from page 1 and 10 more
        // from page 2 the list shows 20, and loadedPage becomes 2.
        if(page == firstPage) {
            adapter.clear();
        }
        adapter.addAll(trailerList);
        loadedPage = page;
    }

    @Override
    public void showLoading(int loadingType) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Both refresh directions are completed because this one callback ends either kind of
        // load.
        pullListView.onPullDownRefreshComplete();
        pullListView.onPullUpRefreshComplete();
        pullListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }
}

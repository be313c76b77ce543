/*
 * Shows a paged list of car models for a series and a type taken from the intent. A pull-down
 * requests page 1 and a pull-up requests the page after the last one shown. The presenter answers
 * through showCarModelList, which replaces or appends depending on the page just requested, and
 * through hideLoading, which ends either pull. Tapping a model opens CarModelCategoryActivity with
 * this series id and the model's name.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.presenter.friend.CarModelListPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.CarModelListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CarModelListActivity extends BaseActivity implements AdapterView.OnItemClickListener, CarModelListView,
        PullToRefreshBase.OnRefreshListener {

    private PullToRefreshListView refreshListView;

    private ListView listView;

    /**
     * Built with the activity as context when the activity is constructed. It holds every page
     * shown so far.
     */
    private QuickAdapter carModelAdapter = new CarModelListAdapter(this, this, R.layout.item_car_model);

    private com.drarinor.presenter.car.CarModelListView presenter;

    private List<CarBean> carModels;
    private String carType, seriesId;
    /**
     * The page of the request in flight. showCarModelList reads it to choose between replacing and
     * appending, so it must be set before loadCarModels.
     */
    private int pageIndex = 1;
    /**
     * For example, after pages 1 and 2 arrive this is 2, and the next pull-up requests page 3. A
     * pull-down resets pageIndex but not this value until page 1 arrives.
     */
    private int loadedPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_car_model_list);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {

        setTitle(R.string.title_activity_car_model_list);
        Intent intent = getIntent();
        presenter = new CarModelListPresenter(this);
        carType = intent.getStringExtra("type");
        seriesId = intent.getStringExtra("seriesId");

        refreshListView = (PullToRefreshListView) getView(android.R.id.list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        refreshListView.setScrollLoadEnabled(true);
        carModels = new ArrayList<CarBean>();
        listView.setAdapter(carModelAdapter);
        listView.setOnItemClickListener(this);
        // Starts the first load through the refresh listener set above, which leads to
        // onPullDownToRefresh and page 1.
        refreshListView.doPullRefreshing(true, 500);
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

    private void loadCarModels() {
        presenter.requestCarModelList(seriesId, carType, pageIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Any exception while reading the tapped item or starting the activity is caught, and the
        // tap then does nothing.
        try {
            Intent intent = new Intent(this, CarModelCategoryActivity.class);
            CarBean carModel = (CarBean) carModelAdapter.getItem(i);
            // The series id is this screen's, not the item's. Only the model name comes from the
            // tapped item, and it becomes the next screen's title.
            intent.putExtra("seriesId", seriesId);
            intent.putExtra("carModelName", carModel.getCarSeriesTypeName());
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Page 1 makes showCarModelList clear the adapter before adding.
        pageIndex = 1;
        loadCarModels();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull-up.
        pageIndex = loadedPage + 1;
        loadCarModels();
    }

    @Override
    public void showCarModelList(List<CarBean> carModels) {
        // the first page replaces what is shown
        if (pageIndex == 1) {
            carModelAdapter.clear();
        }
        // For example, with 20 rows shown, page 2 adds its rows after them, while a page 1
        // response first clears the 20.
        carModelAdapter.addAll(carModels);
        loadedPage = pageIndex;
    }


    @Override
    public void showLoading(int type) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // hideLoading does not know which pull started the request, so it completes both.
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        refreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System
                .currentTimeMillis()));
    }

}

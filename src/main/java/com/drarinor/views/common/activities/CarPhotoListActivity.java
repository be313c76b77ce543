/*
 * Shows a three-column grid of exterior or interior photo URLs for one series, paged by
 * pull-to-refresh. initViews maps the intent's "type" to a request path and starts a refresh. A
 * pull-down asks the presenter for page 1 and a pull-up for the page after the last one loaded.
 * showPhotoList replaces or appends based on the page requested, keeping photoUrls and the adapter
 * in step. Item taps go to CarPhotoListItemClickListener, and hideLoading ends either pull.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.presenter.friend.PhotoListPresenter;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.CarPhotoListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CarPhotoListActivity extends BaseActivity implements
        CarPhotoListView, PullToRefreshBase.OnRefreshListener {

    private String seriesId;
    private PullToRefreshGridView pullGridView;
    private GridView gridView;
    Context context;
    /**
     * Mirrors the adapter's contents: both are cleared and filled together in showPhotoList.
     */
    ArrayList<String> photoUrls;
    private com.drarinor.presenter.car.PhotoListView presenter;
    private final String TAG = CarPhotoListActivity.class.getSimpleName();
    private int pageIndex = 1;
    private int loadedPage = 0;
    /**
     * Gets this activity when it is constructed, so it can reach the activity's state when a photo
     * is tapped.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CarPhotoListItemClickListener(this);
    private QuickAdapter photoAdapter = new CarPhotoListAdapter(this, this, R.layout.item_car_photo_list);

    /**
     * Holds the request path from ApiUrls chosen in initViews, not the intent's "type" string.
     * loadPhotos sends it with each request.
     */
    private String photoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_car_photo_list);
        CXYApplication.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void initViews() {

        Intent intent = getIntent();
        // This local shadows the field. It is used only to choose the path stored in the field
        // below.
        String photoType = intent.getStringExtra("type");
        seriesId = intent.getStringExtra("seriesId");
        presenter = new PhotoListPresenter(this);

        // choose the exterior or interior photo list request
        if (photoType.equalsIgnoreCase("exterior")) {
            setTitle(R.string.exterior_photo);
            // Any type other than "exterior", compared ignoring case, falls into the interior
            // branch.
            this.photoType = ApiUrls.getCarSeriesExteriorUrlListPath;
        } else {
            setTitle(R.string.interior_photo);
            this.photoType = ApiUrls.getCarSeriesInteriorUrlListPath;
        }
        pullGridView = (PullToRefreshGridView) getView(R.id.pull_gridView);
        gridView = pullGridView.getRefreshableView();
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(5);
        gridView.setVerticalSpacing(5);
        pullGridView.setOnRefreshListener(this);
        // Enables pull-up paging; each pull-up requests loadedPage + 1.
        pullGridView.setPullLoadEnabled(true);
        photoUrls = new ArrayList<String>();
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(itemClickListener);
        // Triggers the first request through the refresh listener, so page 1 loads with the chosen
        // path.
        pullGridView.doPullRefreshing(true, 500);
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
    public void showErrorView() {

    }

    /**
     * Sends the current path, series and pageIndex. showPhotoList later relies on pageIndex still
     * holding this request's page.
     */
    private void loadPhotos() {
        presenter.requestPhotoList(photoType, seriesId, pageIndex);
    }

    @Override
    public void showPhotoList(List<String> photoList) {
        // the first page replaces what is shown
        if (pageIndex == 1) {
            photoAdapter.clear();
            photoUrls.clear();
        }
        // The new page goes after what is already shown. For example, 30 URLs plus a 30-URL page 2
        // gives 60 in both lists.
        photoUrls.addAll(photoList);
        photoAdapter.addAll(photoList);
        loadedPage = pageIndex;
    }

    @Override
    public void showLoading(int type) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Both completions are called because either a pull-up or a pull-down may have started the
        // request.
        pullGridView.onPullUpRefreshComplete();
        pullGridView.onPullDownRefreshComplete();
        pullGridView.setLastUpdatedLabel(DateUtils.formatDateTime(System
                .currentTimeMillis()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 makes the next showPhotoList clear both lists.
        this.pageIndex = 1;
        loadPhotos();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.pageIndex = loadedPage + 1;
        loadPhotos();
    }
}

/*
 * Pull-to-refresh page of discounted cars, with a banner carousel above a list of sales rows.
 * Pull-down and pull-up both ask the presenter for the list with typeAll, the chosen car series
 * and a page number. showSpecialList then replaces or appends rows and records the page as loaded,
 * while hideLoading closes both refresh states. A car model left in preferences under
 * "selected_car_model" is picked up in onResume, cleared, and triggers a pull-down refresh.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.bean.SpecialCarBean;
import com.drarinor.presenter.resource.SpecialListPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.SelectParallelImportTypeActivity;
import com.drarinor.views.widgets.CustomListView;
import com.drarinor.views.widgets.ImageCycleView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshScrollView;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价车界面
 */
public class SpecialCarActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, SpecialListView, PullToRefreshBase.OnRefreshListener {

    PullToRefreshScrollView refreshLayout;
    @Bind(R.id.image_cycle_view)
    ImageCycleView mImageCycleView;
    @Bind(R.id.custom_list)
    CustomListView mCustomList;
    Context context;
    private com.drarinor.presenter.contract.SpecialListView presenter;
    /**
     * The type sent with every list request from this screen.
     */
    private final String typeAll = "0";
    private final String typeOther = "1";
    /**
     * Null until a model is picked up in onResume; it is passed as-is to the presenter.
     */
    private String carSeriesTypeId;
    /**
     * pageNo is the page being requested; loadedPage is the last page the list actually received,
     * and it is 0 before the first one.
     */
    private int pageNo = 1;
    private int loadedPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_special_car);
        context = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.special_car);
        presenter = new SpecialListPresenter(this);
        refreshLayout = (PullToRefreshScrollView) getView(R.id.pull_scrollView);

        // The content layout is inflated with no parent, and Butter Knife binds the fields against
        // it, because the bound views live in this layout rather than in the activity's own view.
        View view = getLayoutInflater().inflate(R.layout.special_car_content, null);
        ButterKnife.bind(this, view);
        ScrollView scrollView = refreshLayout.getRefreshableView();
        // A ScrollView takes a single direct child, so all the content goes in as one view.
        scrollView.addView(view);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setPullLoadEnabled(true);
        // itemClickListener and adapter are field initializers, so they exist from construction
        // even though they are declared further down.
        mCustomList.setOnItemClickListener(itemClickListener);
        //绑定数据源
        mCustomList.setAdapter(adapter);
        // Starts the first load by triggering a pull-down refresh from code.
        refreshLayout.doPullRefreshing(true, 500);

        setMenuResId(R.menu.menu_special_car, this);
    }

    AdapterView.OnItemClickListener itemClickListener = new SpecialCarItemClickListener(this);

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        startActivity(new Intent(this, SelectParallelImportTypeActivity.class));
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored model is used once: its series id is kept, and the entry is cleared so later
        // resumes do not reload again. The list then refreshes.
        CarBean carBean = (CarBean) PreferenceUtils.getObject(this, "selected_car_model");
        if (carBean != null) {
            carSeriesTypeId = carBean.getCarSeriesTypeId();
            PreferenceUtils.putObject(this, "selected_car_model", null);
            refreshLayout.doPullRefreshing(true, 500);
        }
    }

    private void loadSpecialList() {
        presenter.requestSpecialList(typeAll, carSeriesTypeId, pageNo);
    }

    @Override
    public void showLoading(int type) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void hideLoading() {
        // Both refresh directions are completed because nothing here records which one started the
        // load.
        refreshLayout.onPullUpRefreshComplete();
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts at page 1, which makes showSpecialList clear the adapter
        // first.
        pageNo = 1;
        loadSpecialList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull-up.
        pageNo = loadedPage + 1;
        loadSpecialList();
    }

    private void setBannerImages(List<String> images) {
        List<String> newImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            newImages.add(images.get(i));
        }
        // Each call replaces the banner with the URLs from the latest delivered page.
        mImageCycleView.setImageResources(newImages, new SpecialCarImageCycleListener(this));
    }

    QuickAdapter adapter = new SpecialCarAdapter(this, this, R.layout.item_special_car);

    @Override
    public void showSpecialList(SpecialCarBean data) {
        // Page 1 replaces the rows and later pages append. For example, with loadedPage at 2 a
        // pull-up requests page 3, whose rows go after those already shown. loadedPage advances
        // only here, when a page is delivered.
        if (pageNo == 1) {
            adapter.clear();
        }
        setBannerImages(data.getUrlList());
        adapter.addAll(data.getSalesList());
        loadedPage = pageNo;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows one car series: a banner carousel plus three lists (this series' models, the brand's
 * models and colours), all filled from one presenter response. initViews reads the series id and
 * brand name, inflates a content layout into the pull-to-refresh scroll view, and wires the views.
 * It then starts a refresh that calls the presenter, which answers through showCarSeriesDetail and
 * hideLoading. Clicks on the "more" links open CarModelListActivity with a "series" or "brand"
 * type. Clicks on model rows open CarModelCategoryActivity, and the share and compare buttons go
 * to ShareUtil and HomeCategoryActivity.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarSeriesDetailBean;
import com.drarinor.bean.CarSeriesTypeBean;
import com.drarinor.presenter.friend.CarSeriesDetailPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ShareUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.home.HomeCategoryActivity;
import com.drarinor.views.common.activities.view.CarSeriesDetailView;
import com.drarinor.views.widgets.ImageCycleView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CarSeriesDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        CarSeriesDetailView, PullToRefreshBase.OnRefreshListener {
    private PullToRefreshScrollView refreshScrollView;
    private ScrollView scrollView;
    private String carSeriesId;
    /**
     * All three lists live in the inflated content layout and are looked up there in initViews.
     */
    private ListView currentSeriesList, allSeriesList, colorList;
    private ImageCycleView imageCycleView;

    private com.drarinor.presenter.car.CarSeriesDetailView presenter;

    /**
     * The three adapters use different adapter classes with the same row layout. They are built
     * when the activity is constructed.
     */
    private QuickAdapter currentSeriesAdapter = new CarSeriesDetailTypeAdapter(this, this,
            R.layout.item_car_series_detail);
    private QuickAdapter allSeriesAdapter = new CarSeriesDetailPriceAdapter(this,
            this, R.layout.item_car_series_detail);
    private QuickAdapter colorAdapter = new CarSeriesDetailTextAdapter(this, this, R.layout.item_car_series_detail);
    private final String TAG = CarSeriesDetailActivity.class.getSimpleName();
    /**
     * Starts empty and is overwritten from the intent in initViews. It is used only as the title.
     */
    private String brandName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_car_series_detail);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        presenter = new CarSeriesDetailPresenter(this);

        brandName = intent.getStringExtra("brandName");
        setTitle(brandName);
        carSeriesId = intent.getStringExtra("carSeriesId");

        refreshScrollView = (PullToRefreshScrollView) getView(R.id.pull_scrollView);
        scrollView = refreshScrollView.getRefreshableView();
        refreshScrollView.setOnRefreshListener(this);

        // Inflated without a parent and then added as the scroll view's single child, so the
        // carousel and all lists scroll together.
        View mHeadView = getLayoutInflater().inflate(R.layout.car_series_detail_content, null);
        scrollView.addView(mHeadView);

        imageCycleView = (ImageCycleView) mHeadView.findViewById(R.id.image_cycle_view);
        currentSeriesList = (ListView) mHeadView.findViewById(R.id.current_series_list);
        allSeriesList = (ListView) mHeadView.findViewById(R.id.all_series_list);
        colorList = (ListView) mHeadView.findViewById(R.id.color_list);
        mHeadView.findViewById(R.id.text_series_more).setOnClickListener(this);
        mHeadView.findViewById(R.id.text_all_series_more).setOnClickListener(this);
        // These two buttons are looked up on the activity, not on the content view, so they belong
        // to the activity's own layout.
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_contrast).setOnClickListener(this);
        currentSeriesList.setOnItemClickListener(this);
        // colorList gets an adapter but no item listener, so tapping a colour does nothing.
        allSeriesList.setOnItemClickListener(this);

        currentSeriesList.setAdapter(currentSeriesAdapter);
        allSeriesList.setAdapter(allSeriesAdapter);
        colorList.setAdapter(colorAdapter);

        refreshScrollView.doPullRefreshing(true, 500);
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


    private void setCarouselImages(List<String> placeHolderImageList) {
        imageCycleView.setImageResources(placeHolderImageList, new CarSeriesDetailBannerListener(this));
    }

    @Override
    public void onClick(View v) {
        // The intent is built for every click but started only by the two "more" cases. Share and
        // compare ignore it.
        Intent intent = new Intent(this, CarModelListActivity.class);
        intent.putExtra("seriesId", carSeriesId);
        switch (v.getId()) {
            case R.id.btn_share:
                ShareUtil.share(this);
                break;
            case R.id.btn_contrast:
                startActivity(new Intent(this, HomeCategoryActivity.class).putExtra("position", 1));
                break;
            case R.id.text_series_more:
                intent.putExtra("type", "series");
                startActivity(intent);
                break;
            case R.id.text_all_series_more:
                intent.putExtra("type", "brand");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Both model lists open the same screen with this series id. Only the name comes from the
     * tapped row, and an unknown list leaves it null. Any exception, such as a cast failure, is
     * caught and the tap is dropped.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            String carModelName = null;
            switch (adapterView.getId()) {
                case R.id.current_series_list:
                    CarSeriesTypeBean current = (CarSeriesTypeBean) currentSeriesAdapter.getItem(i);
                    carModelName = current.getCarSeriesTypeName();
                    break;
                case R.id.all_series_list:
                    CarSeriesTypeBean brand = (CarSeriesTypeBean) allSeriesAdapter.getItem(i);
                    carModelName = brand.getCarSeriesTypeName();
                    break;
                default:
                    break;
            }
            Intent intent = new Intent(this, CarModelCategoryActivity.class);
            intent.putExtra("seriesId", carSeriesId);
            intent.putExtra("carModelName", carModelName);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The only call to the presenter, so both the first load and every user pull go through
        // here.
        presenter.requestCarSeriesDetail(carSeriesId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Each adapter is emptied, then refilled only when its list is non-null and non-empty, so an
     * absent list shows nothing. The carousel is only replaced when the URL list has entries;
     * otherwise it keeps the earlier images.
     */
    @Override
    public void showCarSeriesDetail(CarSeriesDetailBean carSeriesDetail) {

        if (currentSeriesAdapter.getCount() > 0) {
            currentSeriesAdapter.clear();
        }
        if (allSeriesAdapter.getCount() > 0) {
            allSeriesAdapter.clear();
        }
        if (colorAdapter.getCount() > 0) {
            colorAdapter.clear();
        }
        if (carSeriesDetail.getCarSeriesUrlList() != null && carSeriesDetail.getCarSeriesUrlList().size() > 0) {
            setCarouselImages(carSeriesDetail.getCarSeriesUrlList());
        }
        if (carSeriesDetail.getCarSeriesTypeModelList() != null
                && carSeriesDetail.getCarSeriesTypeModelList().size() > 0) {
            currentSeriesAdapter.addAll(carSeriesDetail.getCarSeriesTypeModelList());
        }
        if (carSeriesDetail.getCarSeriesTypeModelAllList() != null
                && carSeriesDetail.getCarSeriesTypeModelAllList().size() > 0) {
            allSeriesAdapter.addAll(carSeriesDetail.getCarSeriesTypeModelAllList());
        }
        if (carSeriesDetail.getColourList() != null
                && carSeriesDetail.getColourList().size() > 0) {
            colorAdapter.addAll(carSeriesDetail.getColourList());
        }

    }

    @Override
    public void showLoading(int type) {

    }

    @Override
    public void showErrorView() {

    }

    /**
     * Only pull-down is completed because onPullUpToRefresh makes no request.
     */
    @Override
    public void hideLoading() {
        refreshScrollView.onPullDownRefreshComplete();
        refreshScrollView.setLastUpdatedLabel(DateUtils
                .formatDateTime(System.currentTimeMillis()));
    }
}

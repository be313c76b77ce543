/*
 * Shows one car model's photos: a banner carousel plus exterior and interior image grids, filled
 * by a presenter after a pull-down refresh. initViews reads the series id and title from the
 * intent, then inflates a separate content layout and binds it. It puts that layout inside the
 * pull-to-refresh scroll view and starts a refresh. The refresh calls the presenter, which answers
 * through showCarModelCategory and hideLoading. The loaded bean is kept so grid taps can pass a
 * whole list to PreviewActivity, and the "more" links open CarPhotoListActivity for the same
 * series.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarSeriesBean3;
import com.drarinor.presenter.friend.CarModelCategoryPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.CarModelCategoryView;
import com.drarinor.views.widgets.CustomGridView;
import com.drarinor.views.widgets.ImageCycleView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CarModelCategoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        CarModelCategoryView, PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.image_cycle_view)
    ImageCycleView imageCycleView;
    @Bind(R.id.exterior_nineGrid)
    CustomGridView exteriorNineGrid;
    @Bind(R.id.interior_nineGrid)
    CustomGridView interiorNineGrid;

    private PullToRefreshScrollView refreshView;

    private com.drarinor.presenter.car.CarModelCategoryView presenter;

    /**
     * Both adapters are built when the activity is constructed, so they already exist when
     * initViews attaches them to the grids.
     */
    private QuickAdapter exteriorAdapter = new CarModelCategoryImageAdapter(this, this, R.layout.item_brand_model_category);
    private QuickAdapter interiorAdapter = new CarModelCategoryGridAdapter(this, this, R.layout.item_brand_model_category);

    /**
     * The series id from the intent is sent with every presenter request and forwarded to
     * CarPhotoListActivity.
     */
    private String seriesId;
    /**
     * Holds the last bean given to showCarModelCategory, and is null until the first response.
     * onItemClick reads its lists.
     */
    private CarSeriesBean3 carModelCategory;

    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_brand_model_category);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        presenter = new CarModelCategoryPresenter(this);

        seriesId = intent.getStringExtra("seriesId");
        String modelName = intent.getStringExtra("carModelName");
        setTitle(modelName);
        View mHeadView = getLayoutInflater().inflate(R.layout.brand_model_category_content, null);
        // Binding runs against the inflated content view, not the activity, because the three
        // bound views live there. It must happen before the listener and adapter calls below,
        // which use those fields.
        ButterKnife.bind(this, mHeadView);

        refreshView = (PullToRefreshScrollView) getView(R.id.pull_scrollView);
        scrollView = refreshView.getRefreshableView();
        refreshView.setOnRefreshListener(this);
        // The inflated content becomes the scroll view's child. Pulling therefore scrolls the
        // carousel and both grids together.
        scrollView.addView(mHeadView);

        exteriorNineGrid.setOnItemClickListener(this);
        interiorNineGrid.setOnItemClickListener(this);
        exteriorNineGrid.setAdapter(exteriorAdapter);
        interiorNineGrid.setAdapter(interiorAdapter);

        // onPullDownToRefresh is the only place that calls the presenter, so the first load
        // depends on this programmatic refresh reaching it.
        refreshView.doPullRefreshing(true, 500);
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
        imageCycleView.setImageResources(placeHolderImageList, new CarModelCategoryImageListener(this));
    }

    /**
     * Wired both through ButterKnife for the two "more" views and as this activity's listener. Any
     * other id builds the intent but starts nothing.
     */
    @Override
    @OnClick({R.id.text_exterior_more, R.id.text_interior_more})
    public void onClick(View v) {
        Intent intent = new Intent(this, CarPhotoListActivity.class);
        intent.putExtra("seriesId", seriesId);
        switch (v.getId()) {
            case R.id.text_exterior_more:
                intent.putExtra("type", "exterior");
                startActivity(intent);
                break;
            case R.id.text_interior_more:
                intent.putExtra("type", "interior");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The grids only get items in showCarModelCategory, which sets carModelCategory first. A tap
     * therefore always has a loaded bean. The full list goes with the tapped position i, so the
     * preview opens at that image.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.exterior_nineGrid:
                startActivity(new Intent(this, PreviewActivity.class)
                        .putExtra("default_result", carModelCategory.getCarSeriesExteriorList())
                        .putExtra("position", i));
                break;
            case R.id.interior_nineGrid:
                startActivity(new Intent(this, PreviewActivity.class)
                        .putExtra("default_result", carModelCategory.getCarSeriesInteriorList())
                        .putExtra("position", i));
                break;
            default:
                break;
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        presenter.requestCarModelCategory(seriesId);
    }

    /**
     * This screen does not page, so pull-up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Replaces rather than appends: both grids are emptied, then refilled from the new bean. The
     * carousel is only reset when the new URL list is non-empty; otherwise the previous images
     * stay.
     */
    @Override
    public void showCarModelCategory(CarSeriesBean3 carModelCategory) {
        this.carModelCategory = carModelCategory;
        if (exteriorAdapter.getCount() > 0) {
            exteriorAdapter.clear();
        }
        if (interiorAdapter.getCount() > 0) {
            interiorAdapter.clear();
        }
        if (this.carModelCategory.getCarSeriesUrlList() != null && this.carModelCategory.getCarSeriesUrlList().size() > 0) {
            setCarouselImages(this.carModelCategory.getCarSeriesUrlList());
        }
        exteriorAdapter.addAll(this.carModelCategory.getCarSeriesExteriorList());
        interiorAdapter.addAll(this.carModelCategory.getCarSeriesInteriorList());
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

    /**
     * Ends the pull-down state started in initViews or by the user, and stamps the refresh label
     * with the current time.
     */
    @Override
    public void hideLoading() {
        refreshView.onPullDownRefreshComplete();
        refreshView.setLastUpdatedLabel(DateUtils.formatDateTime(System
                .currentTimeMillis()));
    }
}

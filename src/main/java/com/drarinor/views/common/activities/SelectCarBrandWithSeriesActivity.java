/*
 * Lets the user pick a brand and then a series, and opens the model picker for that series. A
 * pull-down refresh asks BrandPresenter for brands, which come back through showBrandList into a
 * sorted, sectioned list with a letter sidebar. Tapping a brand shows the series panel and
 * requests that brand's series, which come back through showCarSeriesList into seriesList and
 * seriesAdapter. Tapping a series starts SelectCarModelActivity with the brand name remembered
 * from the brand tap. Both lists share one onItemClick, which tells them apart by the parent's
 * view id.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CarSeriesBean2;
import com.drarinor.presenter.car.BrandSeriesView;
import com.drarinor.presenter.friend.BrandPresenter;
import com.drarinor.util.AnimationUtil;
import com.drarinor.util.BrandBeanComparator;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.adapter.SectionedListAdapter;
import com.drarinor.views.fragments.home.HomeBrandView;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectCarBrandWithSeriesActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, HomeBrandView, PullToRefreshBase.OnRefreshListener
{

	@Bind(R.id.letterListView) LetterListView letterListView;
	@Bind(R.id.ll_model_container) LinearLayout ll_model_container;
	@Bind(android.R.id.list) PullToRefreshListView pullToRefreshListView;
	@Bind(R.id.list_series) ListView seriesListView;
	private ListView listView;
	private BrandSeriesView presenter;
	private BrandBeanComparator brandComparator;
	private ArrayList<BrandBean> brands;
	private ArrayList<CarSeriesBean2> seriesList;
	private Handler handler;
	private String specificationId;
	/**
	 * Name of the last tapped brand, set in onItemClick and sent along with the series picked from
	 * that brand's list.
	 */
	private String brandName;
	@Bind(R.id.overlay) TextView overlay;
	private SelectCarBrandWithSeriesOverlayHider overlayHider;
	private HashMap<String, Integer> alphaIndexer;
	private String[] sections;
	private SectionedListAdapter adapter;
	/**
	 * Read from the launch extra and only forwarded to SelectCarModelActivity.
	 */
	private boolean showFooterView = false;
	public static String hideParallelImportExtra;
	/**
	 * Built when the object is constructed, before the views exist; initViews attaches it to
	 * seriesListView and showCarSeriesList fills it.
	 */
	private QuickAdapter seriesAdapter = new SelectCarBrandWithSeriesAdapter(this, this, R.layout.item_car_brand_series);

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addView(R.layout.activity_select_car_brand_with_series);
		CXYApplication.getInstance().addActivity(this);
	}

	@Override public void initViews() {
		setTitle(R.string.title_activity_select_brand);

		Intent data = getIntent();
		presenter = new BrandPresenter(this);
		// Must come before the pullToRefreshListView use below, which is null until bind assigns
		// it.
		ButterKnife.bind(this);
		specificationId = data.getStringExtra("specificationId");
		showFooterView = data.getBooleanExtra("showFooterView", false);

		boolean parallelImportHidden = data.getBooleanExtra(hideParallelImportExtra, false);
		listView = pullToRefreshListView.getRefreshableView();
		// lets onItemClick tell the brand list apart from the series list
		listView.setId(android.R.id.list);

		pullToRefreshListView.setOnRefreshListener(this);
		brands = new ArrayList<BrandBean>();
		seriesList = new ArrayList<CarSeriesBean2>();
		brandComparator = new BrandBeanComparator();

		letterListView.setOnTouchingLetterChangedListener(new SelectCarBrandWithSeriesLetterChangeListener());
		listView.setOnItemClickListener(this);
		seriesListView.setAdapter(seriesAdapter);
		seriesListView.setOnItemClickListener(this);
		handler = new Handler();
		overlayHider = new SelectCarBrandWithSeriesOverlayHider();

		listView.setOnScrollListener(new SelectCarBrandWithSeriesScrollListener(this));
		if (parallelImportHidden) {
			getView(R.id.ll_parallel_import).setVisibility(View.GONE);
		} else {
			// This listener replaces the debouncing one set during bind; both end in onClick.
			getView(R.id.ll_parallel_import).setOnClickListener(this);
		}

		// Starts the first load through onPullDownToRefresh, which requests the brand list.
		pullToRefreshListView.doPullRefreshing(true, 500);
	}

	@Override protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override @OnClick(R.id.ll_parallel_import) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_parallel_import:
				startActivity(new Intent(this, SelectParallelImportTypeActivity.class).putExtra("select_model", "brand")
						.putExtra("onlySelectBrand", false));
				break;
		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists report here; the switch uses the ids from the layout and from initViews to
		// tell a series tap from a brand tap.
		switch (parent.getId()) {
			case R.id.list_series:
				// Any exception, such as a position outside seriesList, is caught and the tap then
				// does nothing.
				try {

					Intent intent = new Intent(this, SelectCarModelActivity.class);
					// seriesList is kept in the same order as seriesAdapter, so the adapter
					// position indexes it directly.
					intent.putExtra("seriesId", seriesList.get(position).getCarSeriesId());
					intent.putExtra("brandName", brandName);
					intent.putExtra("seriesName", seriesList.get(position).getCarSeriesName());
					intent.putExtra("specificationId", specificationId);
					intent.putExtra("showFooterView", showFooterView);
					startActivity(intent);
				} catch (Exception e) {

				}
				break;
			case android.R.id.list:
				// Animates the series panel in only while it is GONE; later brand taps just reload
				// its contents.
				if (ll_model_container.getVisibility() == View.GONE) {
					AnimationUtil.brandModelShowAction(ll_model_container);
				}
				try {
					// brandName is updated only if the request call itself does not throw.
					presenter.requestCarSeriesList(brands.get(position).getBrandId());
					brandName = brands.get(position).getBrandName();
				} catch (Exception e) {

				}
				break;
		}

	}

	@Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		presenter.requestBrandList(specificationId);
	}

	@Override public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override public void showBrandList(List<BrandBean> brandList) {
		// Clearing in place keeps the list object that onItemClick indexes the same across
		// refreshes.
		if (brands != null && brands.size() > 0) {
			brands.clear();
		}

		brands.addAll(brandList);
		Collections.sort(brands, brandComparator);

		// sections and alphaIndexer come from each new adapter so the sidebar matches the current
		// list.
		adapter = new SectionedListAdapter(this, brands);

		sections = adapter.getSections();
		alphaIndexer = adapter.getAlphaIndexer();
		listView.setAdapter(adapter);
	}

	@Override public void showCarSeriesList(List<CarSeriesBean2> carSeriesBean2List) {
		// The list and the adapter are cleared and filled together so a position means the same
		// series in both; an empty answer leaves both empty.
		if (seriesList != null && seriesList.size() > 0) {
			seriesList.clear();
			seriesAdapter.clear();
		}
		seriesList.addAll(carSeriesBean2List);
		seriesAdapter.addAll(carSeriesBean2List);
	}

	@Override public void showLoading(int tagLoading) {

	}

	@Override public void showErrorView() {

	}

	@Override public void showEmptyView() {

	}

	private class SelectCarBrandWithSeriesOverlayHider implements Runnable {

		@Override public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	@Override public void hideLoading() {
		pullToRefreshListView.onPullDownRefreshComplete();
		// Ends the pull-down animation and stamps the last-updated label with the current time.
		pullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
	}

	private class SelectCarBrandWithSeriesLetterChangeListener implements LetterListView.OnTouchingLetterChangedListener {

		@Override public void onTouchingLetterChanged(String s) {
			// Ignores letters that have no brand and any touch before the first brand list
			// arrives.
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				listView.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// One hide stays pending, so the overlay stays up until 1000 ms after the last
				// letter change, twice the delay used in SelectCarBrandActivity.
				handler.removeCallbacks(overlayHider);
				handler.postDelayed(overlayHider, 1000);
			}
		}
	}
}

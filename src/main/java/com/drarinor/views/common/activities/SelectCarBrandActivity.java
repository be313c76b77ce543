/*
 * Lets the user pick a car brand from an alphabetically sectioned list and returns the choice to
 * the caller. initViews reads the launch extras, binds the views and starts a pull-down refresh,
 * whose callback asks BrandPresenter for brands. The presenter answers through showBrandList and
 * hideLoading. showBrandList rebuilds the sorted brands list together with the adapter's sections
 * and letter index, which the sidebar listener uses to jump and to show an overlay letter. A brand
 * tap saves the brand, sets the result and closes the picker screens, while the parallel-import
 * row opens a separate type picker.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CarSeriesBean2;
import com.drarinor.presenter.car.BrandSeriesView;
import com.drarinor.presenter.friend.BrandPresenter;
import com.drarinor.util.BrandBeanComparator;
import com.drarinor.util.DateUtils;
import com.drarinor.util.PreferenceUtils;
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

public class SelectCarBrandActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, HomeBrandView, PullToRefreshBase.OnRefreshListener
{

	private final String tag = SelectCarBrandActivity.class.getSimpleName();
	@Bind(R.id.letterListView) LetterListView letterListView;
	/**
	 * initViews overwrites this from the "onlySelectBrand" extra, whose default there is false.
	 * This screen only forwards it to the parallel-import picker.
	 */
	private boolean onlySelectBrand = true;
	@Bind(R.id.ll_parallel_import) RelativeLayout llParallelImport;
	@Bind(android.R.id.list) PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private BrandSeriesView presenter;
	private BrandBeanComparator brandComparator;
	/**
	 * Backing list for both the adapter and onItemClick, whose positions index into it; it is
	 * refilled in place and never reassigned.
	 */
	private ArrayList<BrandBean> brands;
	private Handler handler;
	private String specificationId;
	@Bind(R.id.overlay) TextView overlay;
	private SelectCarBrandOverlayHider overlayHider;
	/**
	 * Taken from the adapter in showBrandList and maps a sidebar letter to a list position. It
	 * stays null until the first list arrives, which the letter listener checks.
	 */
	private HashMap<String, Integer> alphaIndexer;
	private String[] sections;
	private SectionedListAdapter adapter;
	private boolean needUnlimited = false;// 品牌列表是否添加一个“不限”
	/**
	 * Key of the boolean extra that hides the parallel-import row; callers must put the extra
	 * under this same key.
	 */
	public static String hideParallelImportExtra;
	private boolean parallelImportHidden;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addView(R.layout.activity_select_car_brand);
		// Registers this screen with the application, where the finishSpecifyActivity calls in
		// onItemClick look activities up by simple name.
		CXYApplication.getInstance().addActivity(this);
	}

	@Override public void initViews() {
		// Must run before any use of the bound fields below, which stay null until bind assigns
		// them.
		ButterKnife.bind(this);
		presenter = new BrandPresenter(this);
		setTitle(R.string.title_activity_select_brand);
		Intent data = getIntent();
		onlySelectBrand = data.getBooleanExtra("onlySelectBrand", false);
		specificationId = data.getStringExtra("specificationId");
		/**
		 * 品牌列表是否添加一个“不限”
		 */
		needUnlimited = data.getBooleanExtra("needUnlimited", false);
		parallelImportHidden = data.getBooleanExtra(hideParallelImportExtra, false);

		pullToRefreshListView.setOnRefreshListener(this);
		listView = pullToRefreshListView.getRefreshableView();
		brandComparator = new BrandBeanComparator();
		brands = new ArrayList<BrandBean>();
		letterListView.setOnTouchingLetterChangedListener(new SelectCarBrandLetterChangeListener());
		listView.setOnItemClickListener(this);
		handler = new Handler();
		overlayHider = new SelectCarBrandOverlayHider();

		if (parallelImportHidden) {
			llParallelImport.setVisibility(View.GONE);
		}
		// Starts the first load: the refresh calls onPullDownToRefresh, which requests the brand
		// list, so no separate initial request is made.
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
				startActivity(new Intent(this, SelectParallelImportTypeActivity.class)
						.putExtra("select_model", "brand").putExtra("onlySelectBrand", onlySelectBrand));
				break;
		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BrandBean info = brands.get(position);
		info.setSpecificationId(specificationId);
		// Stores the chosen brand, with the current specification id set on it, in preferences
		// under "selected_car_brand" as well as in the result intent.
		PreferenceUtils.putObject(this, "selected_car_brand", info);
		Intent i = new Intent().putExtra("brand", info.getBrandName()).putExtra("brandId", info.getBrandId())
				.putExtra("specificationId", specificationId);
		setResult(0, i);
		finish();
		/**
		 * 去掉不用的类
		 */
		CXYApplication.getInstance().finishSpecifyActivity(SelectParallelImportTypeActivity.class.getSimpleName());
		// After finish(), it also asks the application to finish the registered parallel-import
		// picker, brand picker and brand-with-series picker activities by class simple name.
		CXYApplication.getInstance().finishSpecifyActivity(SelectCarBrandActivity.class.getSimpleName());
		CXYApplication.getInstance().finishSpecifyActivity(SelectCarBrandWithSeriesActivity.class.getSimpleName());
	}

	@Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Each pull-down refetches for the same specificationId; the answer comes back through
		// showBrandList and hideLoading.
		presenter.requestBrandList(specificationId);
	}

	@Override public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override public void showBrandList(List<BrandBean> brandList) {
		// Clearing in place keeps the list object that onItemClick reads the same across
		// refreshes.
		if (brands != null && brands.size() > 0) {
			brands.clear();
		}
		// The "unlimited" entry has an empty brand id and the "#" initial, and it is inserted into
		// the caller's list itself. After the sort its place depends on BrandBeanComparator.
		if (needUnlimited) {
			BrandBean brandBean = new BrandBean();
			brandBean.setBrandName(getString(R.string.unlimited));
			brandBean.setBrandInitials("#");
			brandBean.setBrandId("");
			brandBean.setSpecificationId("");
			brandList.add(0, brandBean);
		}
		brands.addAll(brandList);
		Collections.sort(brands, brandComparator);

		// A new adapter is built for each response, and sections and alphaIndexer are refreshed
		// from it at the same time so the sidebar jumps to positions in the current list.
		adapter = new SectionedListAdapter(this, brands);

		sections = adapter.getSections();
		alphaIndexer = adapter.getAlphaIndexer();
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override public void showCarSeriesList(List<CarSeriesBean2> seriesList) {
	}

	@Override public void showLoading(int tagLoading) {

	}

	@Override public void showErrorView() {

	}

	@Override public void showEmptyView() {

	}

	private class SelectCarBrandOverlayHider implements Runnable {

		@Override public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	@Override public void hideLoading() {
		// Ends the refresh animation and stamps the last-updated label with the current time.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
	}

	private class SelectCarBrandLetterChangeListener implements LetterListView.OnTouchingLetterChangedListener {

		@Override public void onTouchingLetterChanged(String s) {
			// Letters that have no brand give null and are ignored, as is any touch before the
			// first list arrives.
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				listView.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Cancelling before reposting leaves one pending hide, so while the finger moves
				// across letters the overlay stays up until 500 ms after the last change.
				handler.removeCallbacks(overlayHider);
				handler.postDelayed(overlayHider, 500);
			}
		}
	}
}

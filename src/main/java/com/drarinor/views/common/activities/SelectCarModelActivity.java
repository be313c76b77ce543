/*
 * Shows a paged list of car models for one series and saves the user's pick, or a model name typed
 * into an optional footer, as a CarBean in preferences under "selected_car_model". A pull-down or
 * pull-up refresh calls loadCarModels, BaseActivity.request sends the page, and success adds the
 * parsed models. pageNumber tracks the page asked for and loadedPage the last one that arrived.
 * Choosing a model finishes this screen together with the brand, brand-with-series and
 * parallel-import selection screens registered with CXYApplication.
 */
package com.drarinor.views.common.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarModelActivity extends BaseActivity implements
	Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener,
	PullToRefreshBase.OnRefreshListener<ListView> {
    private final String TAG = SelectCarModelActivity.class.getSimpleName();
    private Context context;
    private ListView listView;
    private PullToRefreshListView pullToRefreshListView;
    private View footerView;
    private com.joanzapata.android.QuickAdapter adapter = new SelectCarModelAdapter(this, this,
	    R.layout.item_car_model);
    private String seriesId;
    /**
     * pageNumber is the page being requested; loadedPage is the last page successfully added, and
     * it is 0 before any page arrives.
     */
    private int pageNumber = 1;
    private int loadedPage = 0;

    private String brandName, seriesName, specificationId;
    private boolean showFooterView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	addView(R.layout.activity_select_car_model);
	CXYApplication.getInstance().addActivity(this);
	context = this;
    }

    @Override
    public void initViews() {
	setTitle(R.string.title_activity_select_model);

	Intent intent = getIntent();
	seriesId = intent.getStringExtra("seriesId");
	brandName = intent.getStringExtra("brandName");
	seriesName = intent.getStringExtra("seriesName");
	specificationId = intent.getStringExtra("specificationId");
	showFooterView = intent.getBooleanExtra("showFooterView", false);

	pullToRefreshListView = (PullToRefreshListView) getView(android.R.id.list);
	listView = pullToRefreshListView.getRefreshableView();
	// The footer and the done menu are added together, so onMenuItemClick only runs when
	// footerView exists.
	if (showFooterView) {
	    footerView = getLayoutInflater().inflate(
		    R.layout.list_footer_custom_type, null);
	    if (listView.getFooterViewsCount() == 0) {
		listView.addFooterView(footerView);
	    }
	    setMenuResId(R.menu.menu_done, this);
	}
	pullToRefreshListView.setOnRefreshListener(this);
	pullToRefreshListView.setPullLoadEnabled(true);
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(this);
	pullToRefreshListView.doPullRefreshing(true, 500);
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
    public boolean onMenuItemClick(MenuItem item) {
	EditText editText = (EditText) footerView.findViewById(R.id.edit_custom);
	hideInput(context, editText);
	// Empty input shows a prompt and keeps the screen open; otherwise the typed text is saved as a
	// custom model.
	if (TextUtils.isEmpty(editText.getText())) {
	    SnackbarUtil.show((Activity) context, R.string.input_custom_type);
	} else {
	    selectCarModel(0, editText.getText().toString());
	}
	return false;
    }

    private void loadCarModels() {
	// With no seriesId no request is sent.
	if (!StringUtils.isEmpty(seriesId)) {
	    showLoadingDialog(false);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("carSeriesId", seriesId);
	    params.put("type", "1");
	    // The page sent is whatever onPullDownToRefresh or onPullUpToRefresh set just before this
	    // call.
	    params.put("page", String.valueOf(pageNumber));
	    super.request(ApiUrls.getCarSeriesTypePath, params);
	}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View parentView,
	    int position, long id) {
	selectCarModel(position, null);
    }

    private void selectCarModel(int position, String type) {
	// Finishes the earlier selection screens, found by their simple class names through
	// CXYApplication, and then this one.
	CXYApplication.getInstance().finishSpecifyActivity(
		SelectCarBrandWithSeriesActivity.class.getSimpleName());
	CXYApplication.getInstance().finishSpecifyActivity(
		SelectCarBrandActivity.class.getSimpleName());
	CXYApplication.getInstance().finishSpecifyActivity(
		SelectParallelImportTypeActivity.class.getSimpleName());

	// finish only schedules the close, so the bean below is still built and saved.
	finish();

	CarBean carBean;
	// A typed custom model gets a blank CarBean of its own.
	if (type == null && position < adapter.getCount()) {
	    carBean = (CarBean) adapter.getItem(position);
	} else {
	    carBean = new CarBean();
	}
	// For a custom model the price is cleared to an empty string and the typed text is stored as
	// the custom model.
	if (!StringUtils.isEmpty(type)) {
	    carBean.setCarSeriesTypePrice("");
	    carBean.setCustomCarModel(type);
	}
	// Brand, series and specification come from the launching intent's extras and overwrite
	// whatever the listed bean held.
	carBean.setBrandName(brandName);
	carBean.setSeriesName(seriesName);
	carBean.setSpecificationId(specificationId);
	PreferenceUtils.putObject(this, "selected_car_model", carBean);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	// Pull-down restarts at page 1, which success treats as a full replacement.
	pageNumber = 1;
	loadCarModels();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	// Pull-up asks for the page after the last one that arrived. For example, after pages 1 and 2
	// loadedPage is 2, so page 3 is requested. loadedPage only advances in success, so if page 3
	// never succeeds the next pull-up asks for 3 again.
	pageNumber = loadedPage + 1;
	loadCarModels();
    }

    @Override
    public void success(String response) {
	List<CarBean> carBeans = JSON.parseArray(response, CarBean.class);
	// Page 1 replaces the list; later pages are appended.
	if (pageNumber == 1)
	    adapter.clear();
	adapter.addAll(carBeans);
	// This is recorded only after the items are added, so onPullUpToRefresh continues from the
	// page just shown.
	loadedPage = pageNumber;
    }

    @Override
    public void after() {
	// Both refresh indicators are reset because after has no record of which direction started the
	// request.
	pullToRefreshListView.onPullDownRefreshComplete();
	pullToRefreshListView.onPullUpRefreshComplete();
	pullToRefreshListView.setLastUpdatedLabel(DateUtils
		.formatDateTime(System.currentTimeMillis()));
    }
}

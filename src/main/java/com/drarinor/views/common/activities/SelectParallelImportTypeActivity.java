/*
 * Lists car specification types from BasicListPresenter. On a tap it saves the chosen
 * specification id in preferences under "selected_specifications_id" and opens the next selection
 * screen. A refresh started in initViews leads to onPullDownToRefresh, the presenter's list
 * arrives in showBasic, and hideLoading ends the refresh. The onlySelectBrand and showFooterView
 * extras decide which screen comes next, and they are forwarded with the specification id.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarSpecificationBean;
import com.drarinor.presenter.friend.BasicListPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.BasicListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SelectParallelImportTypeActivity extends BaseActivity implements
    AdapterView.OnItemClickListener, BasicListView,
    PullToRefreshBase.OnRefreshListener<ListView> {
    public static final String SELECT_MODEL = "select_model";
    private final String tag = SelectParallelImportTypeActivity.class
	.getSimpleName();
    private Context context;
    private com.joanzapata.android.QuickAdapter adapter = new SelectParallelImportTypeAdapter(
	this, this, R.layout.item_select_entrance_type);
    private ListView listView;
    private PullToRefreshListView pullToRefreshListView;
    private BasicListPresenter presenter;

    /**
     * The initial true is replaced in initViews by the intent extra, which defaults to false when
     * it is absent.
     */
    private boolean onlySelectBrand = true;
    private boolean showFooterView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	addView(R.layout.activity_select_parallel_import_type);
	CXYApplication.getInstance().addActivity(this);
	context = this;
    }

    @Override
    public void initViews() {
	setTitle(R.string.title_activity_select_entrance_type);

	Intent intent = getIntent();
	presenter = new BasicListPresenter(this);
	onlySelectBrand = intent.getBooleanExtra("onlySelectBrand", false);
	showFooterView = intent.getBooleanExtra("showFooterView", false);

	pullToRefreshListView = (PullToRefreshListView) getView(android.R.id.list);
	listView = pullToRefreshListView.getRefreshableView();
	pullToRefreshListView.setOnRefreshListener(this);
	listView.setOnItemClickListener(this);
	listView.setAdapter(adapter);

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
    public void showErrorView() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showLoading(int resId) {
    }

    @Override
    public void hideLoading() {
	// Only pull-down needs ending, because pull-up loading does nothing here.
	pullToRefreshListView.onPullDownRefreshComplete();
	pullToRefreshListView.setLastUpdatedLabel(DateUtils
	    .formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	presenter.requestList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			    long id) {
	// Any exception while reading the tapped item or starting the next screen is caught and
	// dropped, and the tap then has no effect.
	try {
	    String specificationId = ((CarSpecificationBean) adapter.getItem(position))
		.getSpecificationId();
	    PreferenceUtils.putString(this, "selected_specifications_id",
		specificationId);

	    Intent intent = new Intent();
	    // Brand-only mode opens SelectCarBrandActivity; otherwise SelectCarBrandWithSeriesActivity
	    // opens and also receives showFooterView. Both screens get their hideParallelImportExtra
	    // flag set to true.
	    if (onlySelectBrand) {
		intent.setClass(context, SelectCarBrandActivity.class);
		intent.putExtra(SelectCarBrandActivity.hideParallelImportExtra,
		    true);
	    } else {
		intent.setClass(context, SelectCarBrandWithSeriesActivity.class);
		intent.putExtra("showFooterView", showFooterView);
		intent.putExtra(
		    SelectCarBrandWithSeriesActivity.hideParallelImportExtra,
		    true);
	    }
	    // The specification id travels in the intent as well as in preferences;
	    // SelectCarModelActivity reads an extra with the same name.
	    intent.putExtra("specificationId", specificationId);
	    // This screen stays open; SelectCarModelActivity finishes it by its simple class name once
	    // a model is chosen.
	    startActivity(intent);
	} catch (Exception e) {
	}
    }

    @Override
    public void showBasic(List<CarSpecificationBean> carSpecificationBeans) {
	// Each delivery replaces the whole list.
	if (adapter.getCount() > 0) {
	    adapter.clear();
	}
	adapter.addAll(carSpecificationBeans);
    }
}

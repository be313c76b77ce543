/*
 * Picks an exterior colour and then an interior colour, and returns them joined as one string. One
 * ListView serves both steps: exteriorMode decides which adapter it shows, and onItemClick and
 * onBackPressed switch the adapter, title and custom-colour label between the two steps. The
 * pull-down refresh loads exterior colours through ColorPresenter, and interior colours are
 * requested only after an exterior pick. Both lists come back through showExteriorList and
 * showInteriorList.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.ExteriorColorBean;
import com.drarinor.bean.InteriorColorBean;
import com.drarinor.presenter.car.ColorView;
import com.drarinor.presenter.friend.ColorPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.CarColorView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SelectCarColorActivity extends BaseActivity
		implements AdapterView.OnItemClickListener, CarColorView, PullToRefreshBase.OnRefreshListener
{

	@Bind(android.R.id.list) PullToRefreshListView mPullToRefreshListView;
	@Bind(R.id.text_custom_color) TextView textCustomColor;
	@Bind(R.id.edit_color) EditText eTextColor;
	ColorView presenter;
	ListView listView;
	// 车身颜色
	boolean exteriorMode = true;
	String exteriorColor;
	String interiorColor;
	private String savedExteriorColor;
	/**
	 * Both adapters are kept for the life of the screen, so switching steps only swaps which one
	 * the list shows, and exterior colours are not fetched again.
	 */
	private QuickAdapter exteriorAdapter = new SelectCarColorExteriorAdapter(this, this, R.layout.item_select_car_color);
	QuickAdapter interiorAdapter = new SelectCarColorInteriorAdapter(this, this, R.layout.item_select_car_color);

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addView(R.layout.activity_select_car_color);
		CXYApplication.getInstance().addActivity(this);
	}

	@Override public void initViews() {
		setTitle(R.string.select_exterior_color);
		presenter = new ColorPresenter(this);
		ButterKnife.bind(this);
		listView = mPullToRefreshListView.getRefreshableView();

		mPullToRefreshListView.setOnRefreshListener(this);
		listView.setAdapter(exteriorAdapter);
		listView.setOnItemClickListener(this);
		mPullToRefreshListView.doPullRefreshing(true, 500);
		setMenuResId(R.menu.menu_select_color, new SelectCarColorMenuListener(this));
	}

	@Override protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override public void onBackPressed() {
		// Back on the interior step returns to the exterior step instead of closing, and the
		// interior adapter keeps its loaded items.
		if (exteriorMode) {
			finish();
		} else {
			exteriorMode = true;
			setTitle(R.string.select_exterior_color);
			textCustomColor.setText(R.string.custom_exterior_color);
			listView.setAdapter(exteriorAdapter);
		}
	}

	@Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (exteriorMode) {
			// Positions index the adapter itself, so the cast must match the adapter that the
			// current mode shows.
			exteriorColor = ((ExteriorColorBean) exteriorAdapter.getItem(position)).getModelsExteriorColourName();
			exteriorMode = false;
			//把外观颜色存起来
			savedExteriorColor = exteriorColor;
			setTitle(R.string.select_interior_color);
			textCustomColor.setText(R.string.custom_interior_color);
			listView.setAdapter(interiorAdapter);
			// Interior colours are fetched on every exterior pick and replace whatever the
			// interior adapter held.
			presenter.requestInteriorColorList();
		} else {
			interiorColor = ((InteriorColorBean) interiorAdapter.getItem(position)).getModelsInteriorColourName();

			// For example, exterior "White" and interior "Black" give "White/Black", which is
			// returned with result code 3.
			Intent i = new Intent().putExtra("color", exteriorColor + "/" + interiorColor);
			setResult(3, i);
			finish();
		}
	}

	@Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		//外观颜色集合初始化
		presenter.requestExteriorColorList();
	}

	@Override public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override public void showExteriorList(List<ExteriorColorBean> exs) {
		// Clearing before adding makes each response replace the list instead of appending to it;
		// an empty response leaves the list empty.
		if (exteriorAdapter.getCount() > 0) {
			exteriorAdapter.clear();
		}
		exteriorAdapter.addAll(exs);
	}

	@Override public void showInteriorList(List<InteriorColorBean> inList) {
		if (interiorAdapter.getCount() > 0) {
			interiorAdapter.clear();
		}
		interiorAdapter.addAll(inList);
	}

	@Override public void showLoading(int tagLoading) {

	}

	@Override public void showErrorView() {

	}

	@Override public void showEmptyView() {

	}

	@Override public void hideLoading() {
		// Ends the pull-down animation and stamps the last-updated label with the current time.
		mPullToRefreshListView.onPullDownRefreshComplete();
		mPullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
	}
}

/*
 * Lets the user pick an area and then a city, and returns both names to the caller. initViews
 * binds the views and starts a refresh whose onPullDownToRefresh asks AreaCityPresenter for areas.
 * showAreaList fills a sectioned list and keeps its letter sections and index, which the side
 * LetterListView uses to jump through the list. Tapping an area reveals the city panel and
 * requests its cities for showCityList; tapping a city puts "area" and "city" extras in the result
 * and finishes.
 */
package com.drarinor.views.common.activities;

import android.app.Activity;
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

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CityBean;
import com.drarinor.bean.CityBean2;
import com.drarinor.presenter.friend.AreaCityPresenter;
import com.drarinor.util.AnimationUtil;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.AreaCityView;
import com.drarinor.views.common.adapter.SectionedListAdapter;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements
    AdapterView.OnItemClickListener, AreaCityView,
    PullToRefreshBase.OnRefreshListener<ListView> {
    @Bind(android.R.id.list)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.letterListView)
    LetterListView letterListView;
    @Bind(R.id.overlay)
    TextView overlay; //提示框
    @Bind(R.id.list_city)
    ListView cityListView; //第二个ListView
    @Bind(R.id.ll_city_container)
    LinearLayout ll_city_container;
    //数组，listview的item的字段
    private String[] sections;
    //将list的item按照字段放到用HashMap中
    private HashMap<String, Integer> alphaIndexer;
    private ListView listView; //第一个listview
    private Handler handler;
    private HideOverlayTask hideOverlayTask;
    private AreaCityPresenter presenter;
    /**
     * Name of the last tapped area, sent back together with the chosen city.
     */
    private String selectedArea;
    //保存城市列表信息
    private ArrayList<CityBean> cities;
    private SectionedListAdapter areaAdapter;
    private com.joanzapata.android.QuickAdapter cityAdapter = new SelectCityAdapter(
	this, this, R.layout.item_select_city);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	addView(R.layout.activity_select_city);
	CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
	setTitle(R.string.title_activity_select_area);
	presenter = new AreaCityPresenter(this);
	// Binding has to follow addView in onCreate so the bound views exist.
	ButterKnife.bind(this);
	listView = (ListView) pullToRefreshListView.getRefreshableView();
	// Gives the inner list the id android.R.id.list so the switch in onItemClick can tell it apart
	// from cityListView, because both lists share this listener.
	listView.setId(android.R.id.list);
	pullToRefreshListView.setOnRefreshListener(this);
	cities = new ArrayList<>();
	letterListView
	    .setOnTouchingLetterChangedListener(new LetterTouchListener());
	listView.setOnItemClickListener(this);
	cityListView.setOnItemClickListener(this);
	handler = new Handler();
	// One task instance is reused so that removeCallbacks in LetterTouchListener can cancel a
	// pending hide.
	hideOverlayTask = new HideOverlayTask();
	cityListView.setAdapter(cityAdapter);
	listView.setOnScrollListener(new SelectCityScrollListener(this));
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
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
	// Any exception thrown in this handler is caught and dropped, so the steps after the throwing
	// one are skipped.
	try {
	    switch (parent.getId()) {
	    case android.R.id.list:
		if (ll_city_container.getVisibility() == View.GONE) {
		    // The city panel is animated in only while it is gone; later taps just reload its
		    // contents.
		    AnimationUtil.brandModelShowAction(ll_city_container);
		}
		selectedArea = cities.get(position).getCityName();
		String cityId = cities.get(position).getCityId();
		// Here cities holds the areas; the tapped area's id is used to fetch its cities, which
		// arrive in showCityList.
		presenter.requestCityList(cityId);
		break;

	    case R.id.list_city:
		// Positions outside the loaded cities are ignored.
		if (position < cityAdapter.getCount()) {
		    Intent intent = new Intent();
		    intent.putExtra("area", selectedArea);
		    intent.putExtra("city", ((CityBean2) cityAdapter.getItem(position))
			.getCityName());
		    setResult(Activity.RESULT_CANCELED, intent);
		    finish();
		}
		break;

	    default:
		break;
	    }
	    // Clears every checked mark and then checks the tapped position, so at most one area shows
	    // as selected.
	    for (int i = 0; i < cities.size(); i++) {
		CityBean cityBean = cities.get(i);
		if (cityBean.isChecked()) {
		    cityBean.setChecked(false);
		    cities.set(i, cityBean);
		}
	    }
	    CityBean cityBean = cities.get(position);
	    cityBean.setChecked(true);
	    cities.set(position, cityBean);
	    areaAdapter.notifyDataSetChanged();
	} catch (Exception e) {
	}
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	presenter.requestAreaList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void showAreaList(List<CityBean> cities) {
	// The shared list is cleared and refilled in place, and a fresh adapter is built each time so
	// that sections and alphaIndexer match the new data.
	if (this.cities.size() > 0) {
	    this.cities.clear();
	}
	this.cities.addAll(cities);
	areaAdapter = new SectionedListAdapter(this, this.cities);
	listView.setAdapter(areaAdapter);
	sections = areaAdapter.getSections();
	alphaIndexer = areaAdapter.getAlphaIndexer();
	areaAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCityList(List<CityBean2> cities) {
	// The new cities replace the previous area's list.
	if (cityAdapter.getCount() > 0) {
	    cityAdapter.clear();
	}
	cityAdapter.addAll(cities);
    }

    @Override
    public void showLoading(int resId) {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideLoading() {
	// Only the pull-down indicator is reset because pull-up loading does nothing on this screen.
	pullToRefreshListView.onPullDownRefreshComplete();
	pullToRefreshListView.setLastUpdatedLabel(DateUtils
	    .formatDateTime(System.currentTimeMillis()));
    }

    // 隐藏提示框的的任务
    private class HideOverlayTask implements Runnable {

	@Override
	public void run() {
	    overlay.setVisibility(View.GONE);
	}
    }

    // 当手指触摸或者滑动overlay时显示
    private class LetterTouchListener implements
	LetterListView.OnTouchingLetterChangedListener {

	@Override
	public void onTouchingLetterChanged(String s) {
	    // Letters with no matching section are ignored, as is any touch before the area list has
	    // loaded.
	    if (alphaIndexer != null && alphaIndexer.get(s) != null) {
		int position = alphaIndexer.get(s);
		listView.setSelection(position);
		overlay.setText(sections[position]);// 提示框内要显示的内容
		overlay.setVisibility(View.VISIBLE); // 显示提示框
		// Cancelling the pending hide before posting it again restarts the one-second timer, so
		// sliding across letters keeps the overlay up until one second after the last change.
		handler.removeCallbacks(hideOverlayTask);
		handler.postDelayed(hideOverlayTask, 1000);// 设置提示框显示的时间
	    }
	}
    }
}

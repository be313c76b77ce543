/*
 * Lets the user pick one region entry and one province entry from a letter-indexed list, and
 * optionally one city, then returns them from the toolbar menu. The area list is requested on
 * pull-down refresh and arrives in showAreaList. That method merges fixed region entries with
 * coding "#" from a string array into the response, sorts them, and rebuilds the sectioned adapter
 * and the letter index. Tapping a province can open a second list of cities, filled by
 * showCityList. The letter bar scrolls the main list and briefly shows an overlay. Intent extras
 * choose the mode, whether cities are shown and whether the first region entry is kept.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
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
import com.drarinor.util.AnimationUtil;
import com.drarinor.util.CityComparator;
import com.drarinor.util.DateUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.presenter.friend.AreaCityPresenter;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.AreaCityView;
import com.drarinor.views.common.adapter.SectionedListAdapter;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectAreaActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener, AreaCityView, PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.letterListView)
    LetterListView letterListView;
    @Bind(R.id.overlay)
    TextView overlay;
    @Bind(android.R.id.list)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.list_city)
    ListView listCity;
    @Bind(R.id.ll_city_container)
    LinearLayout ll_city_container; //城市容器

    private ListView listView;
    /**
     * In this mode onMenuItemClick returns whatever is checked, even empty strings, without
     * validation.
     */
    public static final int SELECT_MODEL_PROVINCE = 1; //只能选省份，城市为不限
    public static final int SELECT_MODEL_CITY = 2; //可选省份和城市
    private CityComparator pinyinComparator;
    private ArrayList<CityBean> cityAreas;
    private com.drarinor.presenter.car.AreaCityView presenter;
    private SectionedListAdapter adapter;
    /**
     * Filled from the adapter by showAreaList together with alphaIndexer. Both stay null until the
     * first load, and the letter listener checks alphaIndexer for that.
     */
    private String[] sections;// 存放存在的汉语拼音首字母
    private Handler handler;
    private HideOverlayTask hideOverlayTask;
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    private boolean showCityFlag = false; //是否显示城市列表
    private final String TAG = SelectAreaActivity.class.getSimpleName();
    private int selectModel; //指定城市选择模式（省份和城市），默认只能选择省份
    /**
     * When false, showAreaList drops the first entry of the region string array.
     */
    private boolean needUnlimited = true;
    private com.joanzapata.android.QuickAdapter cityAdapter = new SelectAreaCityAdapter(this, this, R.layout.item_select_city);
    /**
     * Cleared whenever a province is tapped, so a city picked under one province is not returned
     * with another.
     */
    private String selectedCity; //选择的地级市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout. Binding and setup happen in initViews, which reads the bound
        // views and so needs this layout in place first.
        addView(R.layout.activity_select_area);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        presenter = new AreaCityPresenter(this);
        setTitle(R.string.title_activity_select_area);
        Intent intent = getIntent();
        // Missing extras fall back to province-only mode, no city list, and keeping the first
        // region entry.
        selectModel = intent.getIntExtra("select_model", SELECT_MODEL_PROVINCE);
        showCityFlag = intent.getBooleanExtra("show_city_flag", false);
        needUnlimited = intent.getBooleanExtra("need_unlimited", true);
        listView = pullToRefreshListView.getRefreshableView();
        // Giving the inner list this id lets onItemClick tell it apart from listCity by
        // parent.getId().
        listView.setId(android.R.id.list);
        pullToRefreshListView.setOnRefreshListener(this);
        pinyinComparator = new CityComparator();
        cityAreas = new ArrayList<CityBean>();
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        listView.setOnItemClickListener(this);
        listCity.setOnItemClickListener(this);
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        listCity.setAdapter(cityAdapter);
        setMenuResId(R.menu.menu_select_area, SelectAreaActivity.this);
        listView.setOnScrollListener(new SelectAreaScrollListener(this));
        // Starts a pull refresh with a 500 delay argument. The area list itself is requested in
        // onPullDownToRefresh.
        pullToRefreshListView.doPullRefreshing(true, 500);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String province = "";
        String area = "";
        // onItemClick keeps at most one checked entry of each kind, so this scan yields one region
        // name and one province name, or empty strings where none is checked.
        for (CityBean cityBean : cityAreas) {
            if (cityBean.isChecked()) {
                if (cityBean.getCityCoding().equals("#")) {//该项为地区
                    province = cityBean.getCityName();
                } else {
                    area = cityBean.getCityName();
                }
            }
        }
        // Example: if a region and a province are checked but no city has been tapped, the
        // city_is_empty message shows and the screen stays open.
        if (selectModel == SELECT_MODEL_CITY) {
            if (StringUtils.isEmpty(province)) {
               SnackbarUtil.show(this,R.string.only_province);
            } else if (StringUtils.isEmpty(area)) {
                SnackbarUtil.show(this,R.string.only_area);
            } else if (StringUtils.isEmpty(selectedCity)) {
                SnackbarUtil.show(this,R.string.city_is_empty);
            } else {//省份和城市都已选择
                Intent intent = new Intent();
                // The "area" extra carries the checked region's name, and "province" carries the
                // checked non-region entry's name.
                intent.putExtra("area", province);
                intent.putExtra("province", area);
                intent.putExtra("city", selectedCity);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        } else if (selectModel==SELECT_MODEL_PROVINCE){//只能选择省份
            Intent intent = new Intent();
            intent.putExtra("area", province);
            intent.putExtra("province", area);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return false;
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

    /**
     * 初始化list列表
     */
    @Override
    public void showAreaList(List<CityBean> response) {
        if ((cityAreas != null) || (cityAreas.size() > 0)) {
            cityAreas.clear();
        }
        // Region entries are rebuilt from resources on each load and given coding "#", so later
        // code can tell them apart from provinces in the response.
        String[] areaArray = getResources().getStringArray(R.array.area_array);
        for (String s : areaArray) {
            CityBean areaCity = new CityBean();
            areaCity.setCityName(s);
            areaCity.setCityCoding("#");
            cityAreas.add(areaCity);
        }
        if(!needUnlimited){
            cityAreas.remove(0);
        }
        // The section headers and letter index are computed from this sorted order.
        cityAreas.addAll(response);
        // 根据a-z进行排序源数据
        Collections.sort(cityAreas, pinyinComparator);
        // A new adapter is built for each response, so sections and alphaIndexer are read from it
        // again right after.
        adapter = new SectionedListAdapter(this, cityAreas);
        listView.setAdapter(adapter);
        sections = adapter.getSections();
        alphaIndexer = adapter.getAlphaIndexer();
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化地级市列表
     */
    @Override
    public void showCityList(List<CityBean2> response) {
        // Clearing and then adding replaces the cities of the previously tapped province.
        if (cityAdapter.getCount() > 0) {
            cityAdapter.clear();
        }
        cityAdapter.addAll(response);
    }

    @Override
    public void showLoading(int code) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * 刷新完成后，更新最后刷新时间
     */
    @Override
    public void hideLoading() {
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case android.R.id.list: //选择省份（直辖市、自治区、地区区）
                // The position indexes cityAreas directly, because the adapter was built from that
                // same sorted list.
                CityBean areaCity = cityAreas.get(position);
                boolean isChecked = areaCity.isChecked();
                // Tapping a region unchecks every other checked region and leaves provinces and
                // selectedCity as they are.
                if (areaCity.getCityCoding().equalsIgnoreCase("#")) {//点击地区项
                    for (CityBean bean : cityAreas) {
                        if ((bean.isChecked()) && (bean.getCityCoding().equalsIgnoreCase("#"))) {
                            bean.setChecked(false);
                        }
                    }
                } else {//点击具体省份
                    selectedCity = null; //清空选择的地级市
                    // Unchecks every checked province, including the tapped one, before the final
                    // toggle sets it to the opposite of its prior state.
                    for (CityBean bean : cityAreas) {
                        if ((bean.isChecked()) && (!bean.getCityCoding().equalsIgnoreCase("#"))) {
                            bean.setChecked(false);
                        }
                    }
                    if (showCityFlag) { //显示城市
                        // Example: tapping an unchecked province opens the city container if it is
                        // GONE and requests that province's cities by id. Tapping the checked
                        // province again hides the container and leaves the province unchecked.
                        if (!isChecked) {
                            //显示城市
                            if (ll_city_container.getVisibility() == View.GONE) {
                                AnimationUtil.brandModelShowAction(ll_city_container);
                            }
                            presenter.requestCityList(areaCity.getCityId());
                        } else {
                            AnimationUtil.brandModelHideAction(ll_city_container);
                        }
                    }
                }
                areaCity.setChecked(!isChecked);//反选
                cityAreas.set(position, areaCity);
                adapter.notifyDataSetChanged();
                break;
            case R.id.list_city: //地级市
                // Taps at or past the city adapter's count are ignored.
                if(position<cityAdapter.getCount()){
                    // Single choice: every checked city is unchecked, then the tapped city is
                    // checked and kept in selectedCity for the menu action.
                    for (int i = 0; i < cityAdapter.getCount(); i++) {
                        CityBean2 city = (CityBean2) cityAdapter.getItem(i);
                        if (city.isChecked()) {
                            city.setChecked(false);
                        }
                    }
                    CityBean2 city = (CityBean2) cityAdapter.getItem(position);
                    city.setChecked(true);
                    cityAdapter.set(position, city);
                    adapter.notifyDataSetChanged();
                    selectedCity = city.getCityName(); //选择的地级市地级市
                }
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // This is the only place the area list is requested. showAreaList then rebuilds the list.
        presenter.requestAreaList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * 右侧字母联动效果
     */
    private class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters missing from the index are ignored, and so is every letter before the first
            // load.
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                listView.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending task first restarts the 500 ms timer, so the overlay hides
                // 500 ms after the last letter change rather than the first.
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 500);
            }
        }
    }

    /**
     * Run on handler 500 ms after the last letter touch.
     */
    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a pull-to-refresh list of car brands, sorted by a comparator and grouped into letter
 * sections, with a letter side bar that jumps to a section and briefly shows a label in an
 * overlay. Building the view starts a refresh whose pull-down handler asks the presenter for
 * brands, and showBrandList and hideLoading take the results. Tapping a brand reveals the series
 * panel and requests that brand's series, which showCarSeriesList loads into the series adapter.
 * Tapping a series opens its detail screen with the brand and series name and the series id.
 */
package com.drarinor.views.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CarSeriesBean2;
import com.drarinor.presenter.friend.BrandPresenter;
import com.drarinor.presenter.car.BrandSeriesView;
import com.drarinor.util.AnimationUtil;
import com.drarinor.util.BrandBeanComparator;
import com.drarinor.util.DateUtils;
import com.drarinor.views.common.activities.CarSeriesDetailActivity;
import com.drarinor.views.common.adapter.SectionedListAdapter;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BrandListFragment extends BaseFragment implements AdapterView.OnItemClickListener, HomeBrandView, PullToRefreshBase.OnRefreshListener {
    private final String tag = BrandListFragment.class.getSimpleName();
    private PullToRefreshListView pullToRefreshListView;
    LinearLayout brandModelContainer;
    private ListView seriesListView;

    private TextView overlayText;
    private ListView listView;
    private LetterListView letterListView;
    private Handler handler;
    private HideOverlayTask hideOverlayTask;
    /**
     * Section labels and the first row per letter, both taken from the adapter in showBrandList;
     * they stay null until the first list arrives, which LetterTouchListener checks.
     */
    private String[] sections;
    private HashMap<String, Integer> alphaIndexer;
    private ArrayList<BrandBean> brandList;
    private BrandBeanComparator comparator;
    private SectionedListAdapter brandAdapter;
    /**
     * Built in initViews from the hosting Activity, once per fragment instance.
     */
    private com.joanzapata.android.QuickAdapter seriesAdapter; // 车系适配器
    private BrandSeriesView presenter;
    /**
     * Set on each brand tap and used later when a series of that brand is tapped.
     */
    private String selectedBrandName; // 当前点击选中的品牌名称
    private View rootView;

    public static BrandListFragment newInstance(Context context) {
        return new BrandListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs on every call even when the view is reused, so brandList becomes a new
        // empty list and a new refresh starts each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_brand, container, false);
        }
        initViews();
        // The presenter is assigned after initViews has started the refresh, and
        // onPullDownToRefresh dereferences it, so that callback must arrive after this line.
        presenter = new BrandPresenter(this);
        return rootView;
    }

    private void initViews() {
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        listView = pullToRefreshListView.getRefreshableView();
        // onItemClick tells the two lists apart by the parent's id, so the inner brand list is
        // given android.R.id.list.
        listView.setId(android.R.id.list);
        pullToRefreshListView.setOnRefreshListener(this);

        brandModelContainer = (LinearLayout) rootView.findViewById(R.id.ll_model_container);
        seriesListView = (ListView) rootView.findViewById(R.id.list_series);
        letterListView = (LetterListView) rootView.findViewById(R.id.letterListView);
        overlayText = (TextView) rootView.findViewById(R.id.overlay);
        brandList = new ArrayList<>();
        // Both the brand list and the series list share this fragment as their item click
        // listener.
        listView.setOnItemClickListener(this);
        // 车系列表的点击效果
        seriesListView.setOnItemClickListener(this);
        comparator = new BrandBeanComparator();
        letterListView
                .setOnTouchingLetterChangedListener(new LetterTouchListener());
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        // 设置车系Adapter
        if (seriesAdapter == null) {
            // Only the first call creates the series adapter, so series already loaded survive a
            // view recreation and are re-attached below.
            seriesAdapter = new BrandListAdapter(this, getActivity(), R.layout.item_car_brand_series);
        }
        seriesListView.setAdapter(seriesAdapter);
        listView.setOnScrollListener(new BrandListScrollListener(this));
        // Starts the first load, which reaches onPullDownToRefresh.
        pullToRefreshListView.doPullRefreshing(true, 500);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Every pull-down reloads the whole brand list; showBrandList replaces rather than
        // appends, so repeated refreshes do not duplicate rows.
        presenter.requestBrandList(null);
    }

    /**
     * Pulling up loads nothing more.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id set in initViews separates brand taps from series taps.
        switch (parent.getId()) {
            case android.R.id.list:
                // Any exception here is swallowed, so a failing tap simply does nothing.
                try {
                    // 车型布局 do animation
                    if (brandModelContainer.getVisibility() == View.GONE) {
                        AnimationUtil.brandModelShowAction(brandModelContainer);
                    }
                    // The name is saved before the request so a later series tap can prefix it.
                    selectedBrandName = brandList.get(position).getBrandName();
                    presenter.requestCarSeriesList(brandList.get(position).getBrandId());
                } catch (Exception e) {
                    // ignored
                }
                break;
            case R.id.list_series:
                try {
                    Intent intent = new Intent(getActivity(), CarSeriesDetailActivity.class);
                    CarSeriesBean2 carSeries = (CarSeriesBean2) seriesAdapter.getItem(position);
                    // The brand and series names are joined with no separator, so brand "A" with
                    // series "B" sends "AB".
                    intent.putExtra("brandName", selectedBrandName + carSeries.getCarSeriesName());
                    intent.putExtra("carSeriesId", carSeries.getCarSeriesId());
                    startActivity(intent);
                } catch (Exception e) {
                    // ignored
                }
                break;
        }
    }

    @Override
    public void showLoading(int nextAction) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-down animation and stamps the current time as the last update label.
        pullToRefreshListView.onPullDownRefreshComplete();
        // Update the LastUpdatedLabel
        pullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void showBrandList(List<BrandBean> brandList) {
        // The old brands are dropped first, so each result replaces the list.
        if (this.brandList.size() > 0) {
            this.brandList.clear();
        }
        this.brandList.addAll(brandList);
        // Sorting before the adapter is built makes its sections and letter positions match the
        // displayed order.
        Collections.sort(this.brandList, comparator);
        // A new adapter is built for each result, and sections and alphaIndexer are read from it
        // together so the side bar matches the rows shown.
        brandAdapter = new SectionedListAdapter(listView.getContext(), this.brandList);
        sections = brandAdapter.getSections();
        alphaIndexer = brandAdapter.getAlphaIndexer();
        listView.setAdapter(brandAdapter);
    }

    @Override
    public void showCarSeriesList(List<CarSeriesBean2> carSeries) {
        // Old series are cleared so only the newly tapped brand's series are listed.
        if (seriesAdapter != null && seriesAdapter.getCount() > 0) {
            seriesAdapter.clear();
        }
        seriesAdapter.addAll(carSeries);
        seriesAdapter.notifyDataSetChanged();
    }

    private class LetterTouchListener implements
            LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Before the first load, or for a letter with no brands, the touch is ignored.
            if (BrandListFragment.this.alphaIndexer == null || alphaIndexer.get(s) == null) {
                return;
            }
            int position = alphaIndexer.get(s);
            listView.setSelection(position);
            overlayText.setText(sections[position]);
            overlayText.setVisibility(View.VISIBLE);
            // Removing the pending hide before posting restarts the 500 ms timer, so the overlay
            // stays up while the finger moves and hides half a second after the last change.
            handler.removeCallbacks(hideOverlayTask);
            handler.postDelayed(hideOverlayTask, 500);
        }
    }

    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            // The handler was created on the thread running initViews, so this hide runs on that
            // same thread.
            overlayText.setVisibility(View.GONE);
        }
    }
}

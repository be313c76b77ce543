/*
 * Shows a paged, pull-to-refresh list of buy requests, filtered by brand, specification, province
 * and area. Filters come from selection screens, whose results the parent fragment passes to
 * getActivityResult, or from getOnResume; each change triggers a refresh. A pull-down resets
 * pageIndex to 1 and a pull-up moves it forward; both ask BuyListPresenter for that page with the
 * current filters. The presenter answers through showBuyList, which replaces or appends rows, and
 * hideLoading, which ends the refresh state.
 */
package com.drarinor.views.fragments.resource;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.bean.SearchCarDetailBean;
import com.drarinor.presenter.resource.BuyListPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.StringUtils;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCarBrandActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.List;

public class BuyFragment extends BaseFragment
        implements android.view.View.OnClickListener, BuyListView, PullToRefreshBase.OnRefreshListener<ListView>
{

    /**
     * The adapter is built from the static appContext, so newInstance must set that before
     * construction; copyCallback is made here for the dialog built in initViews.
     */
    public BuyFragment()
    {
        TAG = BuyFragment.class.getSimpleName();
        MODE_SINGLE = 1;
        MODE_MULTI = 2;
        pageIndex = 1;
        adapter = new BuyListAdapter(this, appContext, R.layout.item_fragment_resource_buy);
        copyCallback = new CopyDialogCallback(this);
    }

    /**
     * Stores the context in a static field, shared by every instance, before constructing, because
     * the constructor needs it to build the adapter.
     */
    public static BuyFragment newInstance(Context context)
    {
        appContext = context;
        return new BuyFragment();
    }

    /**
     * i is the request code: 1 is brand selection, 2 is area selection, and REQUEST_CODE_RESET
     * clears all filters. j is not read. A null intent is ignored even for a reset, which does not
     * use the intent.
     */
    public void getActivityResult(int i, int j, Intent intent)
    {
        if(intent != null)
        {
            if(i == 1)
            {
                String brandName = intent.getStringExtra("brand");
                // Both ids are overwritten, with null if the result lacks them, which drops that
                // filter from the next request.
                brandId = intent.getStringExtra("brandId");
                specificationId = intent.getStringExtra("specificationId");
                brandButton.setText(brandName);
                refreshLayout.doPullRefreshing(true, 500L);
            } else
            if(i == 2)
            {
                area = intent.getStringExtra("area");
                province = intent.getStringExtra("province");
                // The label shows whichever of area and province is set, or "area/province" when
                // both are, e.g. "X" and "Y" give "X/Y". If both are empty, the button and list
                // are left as they were, though both fields were already overwritten.
                if(!StringUtils.isEmpty(area) || !StringUtils.isEmpty(province))
                {
                    if(StringUtils.isEmpty(province))
                        areaButton.setText(area);
                    else
                    if(StringUtils.isEmpty(area))
                        areaButton.setText(province);
                    else
                        areaButton.setText((new StringBuilder()).append(area).append("/").append(province).toString());
                    refreshLayout.doPullRefreshing(true, 500L);
                }
            } else
            if(i == REQUEST_CODE_RESET)
            {
                resetData();
            }
        }
    }

    /**
     * Applies a brand handed over by ResourceFragment.onResume; it does nothing while brandButton
     * is null, that is, before initViews has run.
     */
    public void getOnResume(BrandBean brandbean)
    {
        if(brandButton != null && brandbean != null)
        {
            brandButton.setText(brandbean.getBrandName());
            specificationId = brandbean.getSpecificationId();
            brandId = brandbean.getBrandId();
            refreshLayout.doPullRefreshing(true, 500L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The root view is inflated only once and kept, but a new presenter is made and initViews
        // runs again on every call.
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.fragment_resource_buy, viewgroup, false);
        buyPresenter = new BuyListPresenter(this);
        initViews();
        return rootView;
    }

    private void initViews()
    {
        refreshLayout = (PullToRefreshListView)rootView.findViewById(android.R.id.list);
        listView = (ListView)refreshLayout.getRefreshableView();
        View header = getActivity().getLayoutInflater().inflate(R.layout.fragment_resource_buy_header, null);
        brandButton = (Button)header.findViewById(R.id.btn_brand);
        areaButton = (Button)header.findViewById(R.id.btn_area);
        brandButton.setOnClickListener(this);
        areaButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setScrollLoadEnabled(true);
        // The header is added only when the list has none, so rebuilding the views does not stack
        // headers.
        if(listView.getHeaderViewsCount() <= 0)
            listView.addHeaderView(header);
        listView.setAdapter(adapter);
        FragmentActivity activity = getActivity();
        getActivity();
        // The clipboard manager and the copy list dialog are set up here; copyCallback is passed
        // to the dialog for its entries from R.array.copy_array.
        clipboardManager = (ClipboardManager)activity.getSystemService("clipboard");
        dialog = DialogUtils.listDialog(getContext(), R.array.copy_array, copyCallback);
        firstLoad();
    }

    public void firstLoad()
    {
        // Refreshes only while the adapter is empty, so coming back to a filled list keeps its
        // rows.
        if(adapter != null && adapter.getCount() == 0)
            refreshLayout.doPullRefreshing(true, 500L);
    }

    private void loadData()
    {
        // pageIndex is sent as a string, and null filters are passed as they are, meaning no
        // filter of that kind.
        buyPresenter.requestBuyList(String.valueOf(pageIndex), brandId, specificationId, province, area);
    }

    /**
     * Clears all four filters and restores the buttons' default labels before reloading; it uses
     * the buttons, so initViews must have run.
     */
    public void resetData()
    {
        specificationId = null;
        brandId = null;
        province = null;
        area = null;
        areaButton.setText(R.string.current_area);
        brandButton.setText(R.string.choice_brand);
        refreshLayout.doPullRefreshing(true, 500L);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // A pull-down always restarts at page 1, which tells showBuyList to drop the old rows.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // A pull-up requests the next page, e.g. from 1 to 2, with the same filters as before.
        pageIndex = 1 + pageIndex;
        loadData();
    }

    @Override
    public void showBuyList(List<SearchCarDetailBean> list)
    {
        // Page 1 replaces the rows and later pages append. A null or empty page marks that there
        // is no more data.
        if(pageIndex == 1)
            adapter.clear();
        adapter.addAll(list);
        if(list == null || list.size() == 0)
            refreshLayout.setHasMoreData(false);
    }

    @Override
    public void showErrorView()
    {
    }

    @Override
    public void showLoading(int i)
    {
    }

    @Override
    public void hideLoading()
    {
        // Ends both refresh states, whichever one was running, stamps the update time, and turns
        // pull loading on if it was off.
        refreshLayout.onPullUpRefreshComplete();
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
        if(!refreshLayout.isPullLoadEnabled())
            refreshLayout.setPullLoadEnabled(true);
    }

    @Override
    public void onClick(View view)
    {
        // Selection screens are started from the parent fragment, so results come to
        // ResourceFragment.onActivityResult, which passes them here while the buy tab is showing.
        switch(view.getId())
        {
        case R.id.btn_brand:
            // Request 1 asks for a brand only, with an unlimited choice offered.
            getParentFragment().startActivityForResult((new Intent(getActivity(), SelectCarBrandActivity.class)).putExtra("onlySelectBrand", true).putExtra("needUnlimited", true), 1);
            break;
        case R.id.btn_area:
            getParentFragment().startActivityForResult(new Intent(getActivity(), SelectAreaActivity.class), 2);
            break;
        default:
            break;
        }
    }

    @Override
    public void showEmptyView()
    {
    }

    /**
     * Set by newInstance and read by the constructor's adapter; being static, it is shared across
     * all instances.
     */
    static Context appContext = null;
    private final String TAG;
    private QuickAdapter adapter;
    ClipData clipData;
    ClipboardManager clipboardManager;
    private String area;
    private Button areaButton;
    private String brandId;
    private Button brandButton;
    private MaterialDialog.ListCallback copyCallback;
    MaterialDialog dialog;
    String label;
    private BuyListPresenter buyPresenter;
    private ListView listView;
    private final int MODE_MULTI;
    private final int MODE_SINGLE;
    /**
     * One-based number of the page that loadData requests next.
     */
    private int pageIndex;
    private String province;
    private PullToRefreshListView refreshLayout;
    private View rootView;
    private String specificationId;
    /**
     * ResourceFragment also sends request 3 with result 3 here whichever tab is showing, which
     * triggers resetData.
     */
    public static final int REQUEST_CODE_RESET = 3;

}

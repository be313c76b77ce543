/*
 * Shows sell offers as a paged pull-to-refresh list under a header of filters for brand, member
 * type, area and a search text. Filter choices are made in other activities started from the
 * parent fragment. Their results come back through getActivityResult, which updates the filter
 * fields and starts a refresh. Each request sends the current filters and pageIndex to
 * SellListPresenter, and results arrive through the SellListView method showList and through
 * hideLoading. Pull-down loads page 1 and replaces the rows, while pull-up asks for the page after
 * loadedPage and appends. The static context must be set through newInstance before construction,
 * because the adapter field and several views depend on it.
 */
package com.drarinor.views.fragments.resource;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.bean.SalesDetailBean;
import com.drarinor.presenter.resource.SellListPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.resource.activities.PublishSellDetailActivity;
import com.drarinor.views.common.activities.MemberTypeActivity;
import com.drarinor.views.common.activities.SearchActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCarBrandActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SellFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SellListView, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Set by newInstance and shared by every instance. initViews casts it to Activity, so it must
     * be one.
     */
    static Context context;
    /**
     * Public so the parent's menu can start publishing under this code; getActivityResult answers
     * this code with a full reset.
     */
    public static final int REQUEST_PUBLISH_SELL = 5;
    /**
     * Request codes for the four selection screens, matched again in getActivityResult.
     */
    private final int brandRequestCode = 1, memberRequestCode = 2, areaRequestCode = 3, searchRequestCode = 4;
    /**
     * Kept across onCreateView calls of this fragment; the header count check in initViews keeps
     * it from gaining a second header.
     */
    private View rootView;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private Button brandButton, memberTypeButton, areaButton;
    private ImageButton clearButton;
    private TextView searchText;
    /**
     * Page sent with the next request; 1 means the result replaces the list instead of extending
     * it.
     */
    private int pageIndex = 1;
    /**
     * Last page whose result reached showList; it stays 0 until the first load arrives.
     */
    private int loadedPage = 0;
    /**
     * Current filters. Null means the filter is not applied, and memberTypes may also be an empty
     * string when the all-types id was picked.
     */
    private String specificationId, brandId, memberTypes, carModel, province, area;
    private SellListPresenter presenter;
    /**
     * Built when the instance is created, so the static context must already be set; newInstance
     * sets it before calling the constructor.
     */
    private QuickAdapter adapter = new SellListAdapter(this, context, R.layout.item_fragment_resource_sell);
    ClipData clipData;
    MaterialDialog listDialog;
    String label;
    ClipboardManager clipboardManager;
    private MaterialDialog.ListCallback dialogCallback = new CopyDialogListener(this);

    public static SellFragment newInstance(Context con) {
        context = con;
        return new SellFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_resource_sell, container, false);
        }
        // A new presenter is created on each view creation and bound to this view.
        presenter = new SellListPresenter(this);
        // initViews also starts the first load, but only when the list is still empty.
        initViews();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Applies a brand chosen elsewhere and refreshes. Does nothing before initViews has set
     * brandButton, or when no brand is given.
     */
    public void getOnResume(BrandBean brandBean) {
        if (brandButton != null && brandBean != null) {
            brandButton.setText(brandBean.getBrandName());
            specificationId = brandBean.getSpecificationId();
            brandId = brandBean.getBrandId();
            pullListView.doPullRefreshing(true, 500);
        }
    }

    private void initViews() {
        // The header is inflated with no parent through the static context, which has to be an
        // Activity.
        View headerView = ((Activity) SellFragment.context).getLayoutInflater().inflate(R.layout.fragment_resource_sell_header, null);
        pullListView = (PullToRefreshListView) rootView.findViewById(android.R.id.list);
        listView = pullListView.getRefreshableView();
        clearButton = (ImageButton) headerView.findViewById(R.id.btn_clear);
        brandButton = (Button) headerView.findViewById(R.id.btn_brand);
        memberTypeButton = (Button) headerView.findViewById(R.id.btn_member_type);
        areaButton = (Button) headerView.findViewById(R.id.btn_area);
        searchText = (TextView) headerView.findViewById(R.id.text_search);
        clearButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        brandButton.setOnClickListener(this);
        memberTypeButton.setOnClickListener(this);
        areaButton.setOnClickListener(this);
        pullListView.setOnRefreshListener(this);
        // Turns on pull-up loading, which reaches onPullUpToRefresh to fetch the next page.
        pullListView.setPullLoadEnabled(true);
        listView.setOnItemClickListener(this);
        if (listView.getHeaderViewsCount() <= 0) {
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(adapter);

        clipboardManager = (ClipboardManager) SellFragment.context.getSystemService(SellFragment.context.CLIPBOARD_SERVICE);
        // The copy dialog lists the entries of R.array.copy_array and reports each choice to
        // dialogCallback.
        listDialog = DialogUtils.listDialog(getContext(), R.array.copy_array, dialogCallback);

        firstLoad();
    }

    public void firstLoad() {
        // Refreshes only when the adapter is empty, so recreating the view keeps rows that are
        // already loaded.
        if (adapter != null && adapter.getCount() == 0) {
            pullListView.doPullRefreshing(true, 500);
        }
    }

    private void requestList() {
        // pageIndex is sent as a string, and unset filters are sent as null.
        presenter.requestSellList(String.valueOf(pageIndex), brandId, specificationId, memberTypes, carModel, province, area);
    }

    /**
     * Clears the brand, specification, area, province and member-type filters, restores the
     * default button labels and reloads from page 1. With reset true, the search model and its
     * text are cleared too; the search-result path passes false so the new search survives.
     */
    public void resetData(boolean reset) {
        specificationId = null;
        brandId = null;
        area = null;
        province = null;
        memberTypes = null;
        if (reset) {
            carModel = null;
            searchText.setText(R.string.search_text_hint);
            clearButton.setVisibility(View.GONE);
        }
        // Page 1 makes showList replace the rows rather than append.
        pageIndex = 1;
        memberTypeButton.setText(R.string.member_type);
        areaButton.setText(R.string.current_area);
        brandButton.setText(R.string.choice_brand);
        pullListView.doPullRefreshing(true, 500);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_clear:
                // Clearing the search resets only the text and the model; the list is not reloaded
                // until the next refresh.
                searchText.setText("");
                carModel = null;
                clearButton.setVisibility(View.GONE);
                break;
            case R.id.btn_brand:
                intent = new Intent(context, SelectCarBrandActivity.class)
                        .putExtra("onlySelectBrand", true)
                        .putExtra("needUnlimited", true); //包含无限品牌
                // Started from the parent fragment, so the result is delivered to the parent's
                // onActivityResult and not to this fragment.
                getParentFragment().startActivityForResult(intent, brandRequestCode);
                break;
            case R.id.btn_area:
                intent = new Intent(context, SelectAreaActivity.class);
                getParentFragment().startActivityForResult(intent, areaRequestCode);
                break;
            case R.id.text_search:
                intent = new Intent(context, SearchActivity.class);
                getParentFragment().startActivityForResult(intent, searchRequestCode);
                break;
            case R.id.btn_member_type:
                intent = new Intent(context, MemberTypeActivity.class)
                        .putExtra("needCheckText", true);
                getParentFragment().startActivityForResult(intent, memberRequestCode);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, so rows are offset by one; position 3, for example, shows
        // adapter item 2.
        if (position < 1) {
            return;
        }
        SalesDetailBean item = (SalesDetailBean) adapter.getItem(position - 1);
        String salesSpecificationId = item.getSalesSpcificationId();
        // Offers with no specification, or with id "1", open no detail screen; these are the same
        // rows where SellListAdapter hides the car model line.
        if (StringUtils.isEmpty(salesSpecificationId) || salesSpecificationId.equalsIgnoreCase("1")) {
            return;
        }
        Intent intent = new Intent(getActivity(), PublishSellDetailActivity.class).putExtra("salesId", item.getSalesId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 makes showList clear the old rows before adding the new ones.
        pageIndex = 1;
        requestList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the page after the last one that loaded; showList appends to the adapter because
        // pageIndex is no longer 1.
        pageIndex = loadedPage + 1;
        requestList();
    }

    /**
     * Applies the result of a selection screen that was routed here with its request code; a null
     * data intent changes nothing. Every handled result starts again from page 1.
     */
    public void getActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            pageIndex = 1;
            if (requestCode == brandRequestCode) {
                String brandName = data.getStringExtra("brand");
                brandId = data.getStringExtra("brandId");
                specificationId = data.getStringExtra("specificationId");
                brandButton.setText(brandName);
                pullListView.doPullRefreshing(true, 500);
            } else if (requestCode == memberRequestCode) {
                String memberType = data.getStringExtra("member_type");
                ArrayList<String> memberIdList = data.getStringArrayListExtra("member_type_id");
                // A single id "1" means no member-type filter and becomes an empty string.
                // Otherwise the ids are joined by stripping the list's brackets, so ids 2 and 3
                // become "2, 3".
                if (memberIdList != null && memberIdList.size() == 1) {
                    if (memberIdList.get(0).equalsIgnoreCase("1")) {
                        memberTypes = "";
                    } else {
                        memberTypes = memberIdList.toString().replace("[", "").replace("]", "");
                    }
                } else {
                    memberTypes = memberIdList.toString().replace("[", "").replace("]", "");
                }
                memberTypeButton.setText(memberType);
                pullListView.doPullRefreshing(true, 500);
            } else if (requestCode == areaRequestCode) {
                area = data.getStringExtra("area");
                province = data.getStringExtra("province");
                // When both are empty, the fields have already been overwritten, but the label
                // stays as it was and no refresh happens.
                if (StringUtils.isEmpty(area) && StringUtils.isEmpty(province)) {
                    return;
                }
                // The label shows whichever part is present, or "area/province" when both are
                // present.
                if (StringUtils.isEmpty(province)) {
                    areaButton.setText(area);
                } else if (StringUtils.isEmpty(area)) {
                    areaButton.setText(province);
                } else {
                    areaButton.setText(area + "/" + province);
                }
                pullListView.doPullRefreshing(true, 500);
            } else if (requestCode == searchRequestCode) {
                // A search result keeps the new carModel and clears the other filters through
                // resetData(false), which also reloads the list.
                clearButton.setVisibility(View.VISIBLE);
                String text = data.getStringExtra("text");
                carModel = data.getStringExtra("carModel");
                searchText.setText(text);
                resetData(false);
            } else if (requestCode == REQUEST_PUBLISH_SELL) {
                // After a sell offer is published, every filter and the search are cleared and the
                // list reloads.
                resetData(true);
            }
        }
    }

    @Override
    public void showList(List<SalesDetailBean> sellBeanList) {
        if (pageIndex == 1) {
            adapter.clear();
        }
        adapter.addAll(sellBeanList);
        // Recorded even for an empty page. For example, after pages 1 and 2 load and page 3 comes
        // back empty, loadedPage is 3.
        loadedPage = pageIndex;
        // An empty or null page turns off further pull-up loading.
        if (sellBeanList == null || sellBeanList.size() == 0) {
            pullListView.setHasMoreData(false);
        }
    }

    @Override
    public void showLoading(int type) {

    }

    @Override
    public void hideLoading() {
        // Both pull states are ended because this one callback closes either kind of load, and the
        // time of this load becomes the last-updated label.
        pullListView.onPullUpRefreshComplete();
        pullListView.onPullDownRefreshComplete();
        pullListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }
}

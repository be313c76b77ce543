/*
 * Loads a pull-to-refresh, page-by-page list of sales car sources, either for the logged-in user
 * or, when newInstance gets a telephone, requested by that number. Pull-down and pull-up set page
 * and call loadData, and success adds or replaces rows according to the flag each request sends.
 * Deletion is offered only without a telephone: the long-press listener stores selectedPosition
 * and shows the confirm dialog, whose click listener calls deleteSale, and a successful delete
 * reloads from page 1.
 */
package com.drarinor.views.fragments.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.QuickAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.bean.SalesCarSourceBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.StringUtils;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellCarSourceFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private View rootView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private UserBean userBean;
    private String tag = "SellCarSourceFragment";
    /**
     * Read from the arguments that newInstance sets, so each instance keeps its own mode. Long
     * press reads it to block deletion.
     */
    String telephone;
    private int page = 1;
    /**
     * loadedPage is the last page that arrived. Pull-up requests loadedPage + 1, so a page that
     * failed is asked for again.
     */
    private int loadedPage = 0;
    List<SalesCarSourceBean> salesList;
    MaterialDialog deleteDialog;
    int selectedPosition;
    private String defaultFlag = "default";
    private String deleteFlag = "delete";
    /**
     * Static and set by newInstance to the application context; the adapter reads it.
     */
    static Context appContext;

    /**
     * Stores the telephone in the arguments, where onCreateView reads it; an empty tel selects the
     * logged-in user's own list.
     */
    public static SellCarSourceFragment newInstance(Context context, String tel) {
        appContext = context.getApplicationContext();
        SellCarSourceFragment fragment = new SellCarSourceFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tel", tel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the adapter are created once and reused if onCreateView runs again for this
        // instance.
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_sell_car_source, container, false);
        userBean = CXYApplication.getInstance().getUserBean();
        // The arguments must be set, as newInstance does; without them, this line throws
        // NullPointerException.
        telephone = getArguments().getString("tel");

        refreshListView = (PullToRefreshListView) rootView.findViewById(android.R.id.list);
        refreshListView.setPullLoadEnabled(true);
        salesList = new ArrayList<SalesCarSourceBean>();
        listView = refreshListView.getRefreshableView();
        if (null == adapter)
            adapter = new SellCarAdapter(this, getContext(), R.layout.item_sell_car_resource);
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(this);
        listView.setOnItemLongClickListener(itemLongClickListener);
        // The delete listener is a field initializer, so it already exists when the dialog is
        // built here.
        deleteDialog = DialogUtils.confirmDialog(getContext(), R.string.confirm_delete_car_source, deleteClickListener);
        refreshListView.doPullRefreshing(true, 500);
        return rootView;
    }

    /**
     * Built in onCreateView from the fragment's context.
     */
    private QuickAdapter<SalesCarSourceBean> adapter;

    AdapterView.OnItemLongClickListener itemLongClickListener = new SellCarLongClickListener(this);
    private View.OnClickListener deleteClickListener = new SellCarDeleteClickListener(this);

    private void loadData() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<String, String>();
        // With no telephone, the request needs the user's id, so nothing is sent without a
        // logged-in user.
        if (StringUtils.isEmpty(telephone)) {
            if (userBean == null) {
                return;
            }
            params.put("userId", userBean.getUserId());
        } else {
            params.put("tel", telephone);
        }
        // Sent in both modes when a user is logged in.
        if (userBean != null) {
            // HashMap.put replaces any earlier value, so userId appears once. With both a
            // telephone and a user, the request carries tel, userId, page and flag.
            params.put("userId", userBean.getUserId());
        }
        params.put("page", String.valueOf(page));
        params.put("flag", defaultFlag);
        super.request(ApiUrls.getUserSalesCarListPath, params);
    }

    /**
     * Sends the sales id with the delete flag, and only when a user is logged in.
     */
    final void deleteSale(String salesId) {
        showLoadingDialog(false);
        if (null != userBean) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userBean.getUserId());
            params.put("salesId", salesId);
            params.put("flag", deleteFlag);
            super.request(ApiUrls.deleteSalesCarPath, params);
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.page = loadedPage + 1;
        loadData();
    }

    @Override
    public void success(String result, String path) {
        if (!result.equalsIgnoreCase("error")) {
            if (path.equalsIgnoreCase(defaultFlag)) {
                List<SalesCarSourceBean> itemList = JSON.parseArray(result, SalesCarSourceBean.class);
                // Page 1 clears both the adapter and salesList before adding, so a reload replaces
                // the rows instead of appending. salesList mirrors the adapter for index lookups
                // by SellCarDeleteClickListener.
                if (this.page == 1) {
                    adapter.clear();
                    salesList.clear();
                }
                salesList.addAll(itemList);
                adapter.addAll(itemList);
                // loadedPage is advanced only here, after a page's rows have arrived.
                loadedPage = page;
            } else if (path.equalsIgnoreCase(deleteFlag)) {
                // Reloads from the first page only when the server answers exactly "SUCCESS", ignoring case.
                if (result.equalsIgnoreCase("SUCCESS")) {
                    this.page = 1;
                    loadData();
                }
            }
        }
    }

    @Override
    public void after() {
        // Ends both refresh indicators, since either pull may have started the request, and stamps
        // the last-updated label with the current time.
        this.refreshListView.onPullUpRefreshComplete();
        this.refreshListView.onPullDownRefreshComplete();
        this.refreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }
}

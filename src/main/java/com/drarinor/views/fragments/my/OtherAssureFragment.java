/*
 * Loads the logged-in user's guarantee transactions from the other-side list endpoint into a
 * pull-to-refresh list, page by page, and offers delete and pay confirmations through two dialogs.
 * Pull-down and pull-up set page and call loadData. Every request goes through
 * BaseFragment.request with a flag, and success dispatches on that flag to add rows or reload from
 * page 1. PayDialogClickListener stores selectedTransactionId here before it shows payDialog.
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
import com.drarinor.bean.VouchTransactionBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherAssureFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private UserBean userBean;
    private final int modeAll = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    /**
     * page is the page being requested, and loadedPage is the last page that arrived, so pull-up
     * asks for loadedPage + 1.
     */
    private int page = 1;
    private int loadedPage = 0;
    /**
     * These flag values are sent with each request, and success compares its path argument against
     * them to tell the responses apart.
     */
    private String defaultFlag = "default";
    private String deleteFlag = "delete";
    private String payFlag = "pay";
    private String tag = "OtherAssureFragment";
    private View rootView;
    List<VouchTransactionBean> assureList;
    MaterialDialog deleteDialog;
    MaterialDialog payDialog;
    int selectedPosition;
    String selectedTransactionId;
    /**
     * Static and set by newInstance to the application context.
     */
    static Context appContext;

    /**
     * Stores the application context of the given context before creating the fragment.
     */
    public static OtherAssureFragment newInstance(Context context) {
        appContext = context.getApplicationContext();
        return new OtherAssureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused if the fragment's view is created
        // again; the adapter is likewise built only once.
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_other_assure, container, false);
        userBean = CXYApplication.getInstance().getUserBean();

        refreshListView = (PullToRefreshListView) rootView.findViewById(android.R.id.list);
        refreshListView.setPullLoadEnabled(true);
        assureList = new ArrayList<VouchTransactionBean>();
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        if (null == adapter)
            adapter = new AssureListAdapter(this, getContext(), R.layout.item_other_assure);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        // The first load is started through the refresh widget rather than by calling loadData
        // directly.
        refreshListView.doPullRefreshing(true, 500);
        // The click listeners are field initializers, so they already exist when the dialogs are
        // built here.
        deleteDialog = DialogUtils.confirmDialog(getContext(), R.string.confirm_delete_car_source, deleteClickListener);
        payDialog = DialogUtils.confirmDialog(getContext(), R.string.confirm_pay_assure, payClickListener);
        return rootView;
    }

    private void loadData() {
        // Without a logged-in user, no request is sent.
        if (null != userBean) {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userBean.getUserId());
            params.put("page", String.valueOf(page));
            params.put("flag", defaultFlag);
            super.request(ApiUrls.getOtherSideUserGuaranteeListPath, params);
        }
    }

    /**
     * Requires a logged-in user, because userBean is read without a null check. Shows the loading
     * dialog, then sends the delete flag.
     */
    final void deleteAssure(String transactionId) {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userBean.getUserId());
        params.put("vouchTransactionId", transactionId);
        params.put("flag", deleteFlag);
        super.request(ApiUrls.deleteGuaranteePath, params);
    }

    /**
     * Sends the pay flag for the given transaction. Unlike deleteAssure it shows no loading
     * dialog, and it also needs userBean to be set.
     */
    final void payAssure(String transactionId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("vouchTransactionId", transactionId);
        params.put("userId", userBean.getUserId());
        params.put("flag", payFlag);
        super.request(ApiUrls.setConfirmGuaranteePath, params);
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
        // A result equal to error, in any letter case, is ignored and changes nothing.
        if (!result.equalsIgnoreCase("error")) {
            if (path.equalsIgnoreCase(defaultFlag)) {
                List<VouchTransactionBean> itemList = JSON.parseArray(result, VouchTransactionBean.class);
                // Page 1 replaces the rows, and any later page is appended; assureList is kept in
                // step with the adapter.
                if (this.page == 1) {
                    adapter.clear();
                    assureList.clear();
                }
                assureList.addAll(itemList);
                adapter.addAll(itemList);
                // loadedPage moves only when a page arrives. With loadedPage at 2, a pull-up asks
                // for page 3; if that answer fails, loadedPage stays 2, so the next pull-up asks
                // for page 3 again.
                loadedPage = page;
            } else if (path.equalsIgnoreCase(deleteFlag)) {
                // After a delete or a payment confirmation the list is loaded again from page 1 to
                // refresh the rows.
                page = 1;
                loadData();
            } else if (path.equalsIgnoreCase(payFlag)) {
                page = 1;
                loadData();
            }
        }
    }

    @Override
    public void after() {
        // Both indicators are ended because either pull direction may have started the request.
        // The last-updated label is then stamped with the current time.
        this.refreshListView.onPullUpRefreshComplete();
        this.refreshListView.onPullDownRefreshComplete();
        this.refreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));

    }

    AdapterView.OnItemClickListener itemClickListener = new AssureItemClickListener(this);

    AdapterView.OnItemLongClickListener itemLongClickListener = new AssureItemLongClickListener(this);

    private View.OnClickListener deleteClickListener = new VouchTransactionClickListener(this);
    private View.OnClickListener payClickListener = new SelectedItemClickListener(this);

    /**
     * Built in onCreateView from the fragment's context.
     */
    QuickAdapter<VouchTransactionBean> adapter;

}

/*
 * Lists the car-wanted entries of one phone number, or of the logged-in user when no number was
 * given, one server page at a time. Pull-down resets to page 1 and pull-up asks for the page after
 * the last one that loaded; both go through requestList, which sends the page with the "default"
 * flag. BaseFragment.request carries that flag back into success. There a list reply is parsed and
 * appended to both carSources and the adapter, and a "delete" reply reloads page 1. after() closes
 * both pull states and stamps the update time.
 */
package com.drarinor.views.fragments.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.BuyCarSourceBean;
import com.drarinor.bean.UserBean;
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

@SuppressWarnings("unchecked")
public class BuyCarSourceFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private String TAG = BuyCarSourceFragment.class.getSimpleName();
    private View rootView;
    private PullToRefreshListView pullListView;
    private ListView             listView;
    private UserBean             userBean;
    /**
     * Read from the arguments that newInstance sets, so each instance keeps its own phone number.
     */
    String                       tel;
    List<BuyCarSourceBean>       carSources;
    /**
     * The listeners and the dialog are given this fragment; carSources, deleteDialog, position and
     * these listener fields are package-visible, so classes in this package can reach them.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new BuyCarLongClickListener(this);
    MaterialDialog               deleteDialog;
    private View.OnClickListener confirmListener              = new BuyCarClickListener(this);
    int                          position;
    /**
     * pageNo is the page being requested and loadedPage the last page whose reply was parsed;
     * starting at 0 makes the first pull-up ask for page 1.
     */
    private int                  pageNo          = 1;
    private int                  loadedPage      = 0;
    /**
     * Both flags travel as the "flag" parameter and come back in success to tell a list reply from
     * a delete reply.
     */
    private String               defaultFlag     = "default";
    private String               deleteFlag      = "delete";
    /**
     * Built in onCreateView from the fragment's context.
     */
    private com.joanzapata.android.QuickAdapter            adapter;

    /**
     * The phone number goes into the arguments bundle, which Android restores when it recreates
     * the fragment.
     */
    public static BuyCarSourceFragment newInstance(Context ctx, String tel) {
        BuyCarSourceFragment fragment = new BuyCarSourceFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tel", tel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_car_source, container, false);
        }

        userBean = CXYApplication.getInstance().getUserBean();
        tel = getArguments().getString("tel");
        pullListView = (PullToRefreshListView) rootView.findViewById(android.R.id.list);
        pullListView.setPullLoadEnabled(true);
        listView = pullListView.getRefreshableView();

        pullListView.setOnRefreshListener(this);
        // A fresh empty list each time the view is created; page 1 clears the adapter too, so the
        // two match again once it loads.
        carSources = new ArrayList<>();

        if (adapter == null)
            adapter = new BuyCarAdapter(this, getContext(), R.layout.item_buy_car_source);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(itemLongClickListener);

        deleteDialog = DialogUtils.confirmDialog(getContext(), R.string.confirm_delete_car_source, confirmListener);

        // Puts the list into the pull-down refresh state; onPullDownToRefresh is where page 1 gets
        // requested.
        pullListView.doPullRefreshing(true, 500);

        return rootView;
    }

    private void requestList() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        // A non-empty tel wins over the user id; with tel "" and userBean null, this returns
        // without sending anything.
        if (StringUtils.isEmpty(tel)) {
            if (userBean == null) {
                return;
            }
            params.put("userId", userBean.getUserId());
        } else {
            params.put("tel", tel);
        }
        params.put("page", String.valueOf(pageNo));
        params.put("flag", defaultFlag);
        super.request(ApiUrls.getUserSearchCarListPath, params);
    }

    /**
     * Does nothing without a logged-in user; the "delete" flag makes success reload page 1 once
     * the server answers SUCCESS.
     */
    final void deleteCarSource(String searchCarId) {
        if (userBean != null) {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            params.put("searchCarId", searchCarId);
            params.put("flag", deleteFlag);
            super.request(ApiUrls.deleteUserSearchCarPath, params);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        requestList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull-up.
        pageNo = loadedPage + 1;
        requestList();
    }

    @Override
    public void success(String result, String requestFlag) {
        if (requestFlag.equalsIgnoreCase(defaultFlag)) {
            List<BuyCarSourceBean> list = JSON.parseArray(result, BuyCarSourceBean.class);
            // Example: with 10 rows shown, page 1 returning 10 rows leaves 10, and page 2
            // returning 10 more makes 20. Clearing both lists together keeps a row's index the
            // same in carSources and the adapter.
            if (pageNo == 1) {
                adapter.clear();
                carSources.clear();
            }
            carSources.addAll(list);
            adapter.addAll(list);
            // Set only after a list reply parses, so loadedPage never runs ahead of what is shown.
            loadedPage = pageNo;
            adapter.notifyDataSetChanged();
        } else if (requestFlag.equalsIgnoreCase(deleteFlag)) {
            // Any reply other than SUCCESS, compared without regard to case, leaves the list as it
            // is.
            if (result.equalsIgnoreCase("SUCCESS")) {
                // After a delete, the list reloads from the first page, which replaces the rows.
                pageNo = 1;
                requestList();
            }
        }
    }

    @Override
    public void after() {
        pullListView.onPullUpRefreshComplete();
        pullListView.onPullDownRefreshComplete();
        pullListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }
}

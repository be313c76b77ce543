/*
 * Shows the logged-in user's guarantee transactions page by page, with pull-down reloading page 1
 * and pull-up asking for the page after the last loaded one. requestList and deleteAssure both go
 * through BaseFragment.request with a flag that success uses to route the reply. A list reply
 * fills assures and the adapter together; a delete reply removes the row at position from both,
 * without reloading. A reply equal to "error" is ignored.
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

@SuppressWarnings({"ConstantConditions", "unchecked"})
public class MyAssureFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private String TAG = MyAssureFragment.class.getSimpleName();

    // Static and set by newInstance to the application context; the adapter's rows read it.
    static Context                 context;
    private View rootView;
    private PullToRefreshListView pullListView;
    private ListView              listView;
    private UserBean              userBean;
    // Holds the same rows in the same order as the adapter, so one index addresses both.
    List<VouchTransactionBean>    assures;

    AdapterView.OnItemClickListener     itemClickListener     = new MyAssureItemClickListener(this);
    AdapterView.OnItemLongClickListener itemLongClickListener = new MyAssureItemLongClickListener(this);
    private View.OnClickListener        confirmListener       = new MyAssureDeleteClickListener(this);

    com.joanzapata.android.QuickAdapter                             adapter;
    MaterialDialog                      deleteDialog;
    // Index of the row dropped from both lists when a delete succeeds; nothing in this file writes
    // it, so it has to be set before deleteAssure is called.
    int                               position;
    private int                         pageNo                = 1;
    private int                         loadedPage            = 0;
    private String                      defaultFlag           = "default";
    private String                      deleteFlag            = "delete";

    // The context is kept in a static field, so every instance shares the one from the latest
    // call.
    public static MyAssureFragment newInstance(Context ctx) {
        context = ctx.getApplicationContext();
        return new MyAssureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_assure, container, false);
        }

        // Read on each view creation; with no user, requestList sends nothing.
        userBean = CXYApplication.getInstance().getUserBean();
        pullListView = (PullToRefreshListView) rootView.findViewById(android.R.id.list);
        pullListView.setPullLoadEnabled(true);
        listView = pullListView.getRefreshableView();
        pullListView.setOnRefreshListener(this);
        assures = new ArrayList<>();

        if (adapter == null)
            adapter = new MyAssureAdapter(this, getContext(), R.layout.item_my_assure);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        deleteDialog = DialogUtils.confirmDialog(getContext(), R.string.confirm_delete_car_source, confirmListener);

        pullListView.doPullRefreshing(true, 500);

        return rootView;
    }

    private void requestList() {
        if (userBean != null) {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            params.put("page", String.valueOf(pageNo));
            params.put("flag", defaultFlag);
            super.request(ApiUrls.getUserGuaranteeListPath, params);
        }
    }

    // Takes the user from the application on each call rather than from the userBean field.
    final void deleteAssure(String vouchTransactionId) {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        params.put("vouchTransactionId", vouchTransactionId);
        params.put("flag", deleteFlag);
        super.request(ApiUrls.deleteGuaranteePath, params);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        requestList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: after pages 1 and 2 load, loadedPage is 2 and pull-up asks for page 3.
        pageNo = loadedPage + 1;
        requestList();
    }

    @Override
    public void success(String result, String requestFlag) {
        // An "error" reply changes nothing, so loadedPage stays put and the next pull-up asks for
        // the same page again.
        if (!result.equalsIgnoreCase("error")) {
            if (requestFlag.equalsIgnoreCase(defaultFlag)) {
                List<VouchTransactionBean> list = JSON.parseArray(result, VouchTransactionBean.class);
                // Page 1 replaces both the adapter and assures, which must keep the same order.
                if (pageNo == 1) {
                    adapter.clear();
                    assures.clear();
                }
                assures.addAll(list);
                adapter.addAll(list);
                loadedPage = pageNo;
            } else if (requestFlag.equalsIgnoreCase(deleteFlag)) {
                // Example: rows a, b, c, d with position 2 become a, b, d in both the adapter and
                // assures.
                adapter.remove(position);
                assures.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void after() {
        // Ends both pull states, since either could have started the request.
        pullListView.onPullUpRefreshComplete();
        pullListView.onPullDownRefreshComplete();
        pullListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }
}

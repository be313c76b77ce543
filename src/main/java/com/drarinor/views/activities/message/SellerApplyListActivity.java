/*
 * Lists sales-verification applications for the current user and lets them be opened, deleted or
 * accepted. The list, accept and delete calls all go through BaseActivity.request tagged with a
 * flag, and success dispatches on that flag, while after closes the pull-down header. A long press
 * opens a confirm dialog built with a SellerApplyAcceptAllClickListener for the pressed position.
 * acceptApply, deleteApply and selectedPosition are package-visible so other classes in this
 * package can use them.
 */
package com.drarinor.views.activities.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.SalesVerificationBean;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerApplyListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener {
    private final String TAG = SellerApplyListActivity.class.getSimpleName();
    /**
     * Request flags; success compares each case-insensitively to decide which response it has.
     */
    private final String listFlag = "list";
    private final String acceptFlag = "accept";
    private final String deleteFlag = "delete";

    private PullToRefreshListView pullListView;
    private ListView listView;

    /**
     * Created with this activity as owner and as Context; rows are SalesVerificationBean items.
     */
    com.joanzapata.android.QuickAdapter adapter = new SellerApplyAdapter(this, this, R.layout.item_seller_apply_list);

    private UserBean currentUser;

    private MaterialDialog deleteDialog;

    Context activity;

    /**
     * Row index removed from the adapter when a delete response reports SUCCESS; package-visible
     * so other classes here can set it.
     */
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_seller_apply_list);
        CXYApplication.getInstance().addActivity(this);
        activity = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.seller_apply);
        pullListView = (PullToRefreshListView) getView(android.R.id.list);
        listView = pullListView.getRefreshableView();
        pullListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapter(adapter);
        currentUser = CXYApplication.getInstance().getUserBean();
        // Loads the list as soon as the views exist; the refresh callback sends the actual
        // request.
        pullListView.doPullRefreshing(true, 500);
        // Any menu item click opens MessageAddFriendActivity; returning false reports the click as
        // not consumed.
        setMenuResId(R.menu.menu_plus, this);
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
    public boolean onMenuItemClick(MenuItem item) {
        startActivity(new Intent(this, MessageAddFriendActivity.class));
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions at or past the item count; otherwise opens the profile by the
        // application's phone number.
        if(adapter.getCount() > position) {
            startActivity(new Intent(this, ProfileActivity.class)
                    .putExtra("tel", ((SalesVerificationBean) adapter.getItem(position)).getSalesVerificationTel()));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
        // rebuilt for each long click so the dialog acts on the item pressed
        if(deleteDialog == null || !deleteDialog.isShowing()) {
            deleteDialog = DialogUtils.confirmDialog(this, R.string.confirm_delete_seller_apply,
                    new SellerApplyAcceptAllClickListener(this, position));
        }
        // If a dialog from an earlier press is still showing, it is neither rebuilt nor shown
        // again, so that press keeps its position.
        if(!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        // Returning true consumes the long press so onItemClick does not also fire.
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
       requestList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    private void requestList() {
        // Without a stored user no request is sent.
        if(currentUser == null) {
            return;
        }
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("userId", currentUser.getUserId());
        params.put("flag", listFlag);
        super.request(ApiUrls.salesVerificationListPath, params);
    }

    @SuppressWarnings(value = "unchecked")
    final void acceptApply(String status, String id) {
        // status and id are sent as given; with no current user the call does nothing.
        if (currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", currentUser.getUserId());
            params.put("status", status);
            params.put("salesVerificationId", id);
            params.put("flag", acceptFlag);
            super.request(ApiUrls.salesVerificationPath, params);
        }
    }

    @SuppressWarnings(value = "unchecked")
    final void deleteApply(String id) {
        if (currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", currentUser.getUserId());
            params.put("salesVerificationId", id);
            params.put("flag", deleteFlag);
            super.request(ApiUrls.deleteVerificationPath, params);
        }
    }

    @Override
    public void success(String message, String flag) {
        // A body equal to error, ignoring case, is dropped before any flag is checked.
        if(message.equalsIgnoreCase("error")) {
            return;
        }
        if(flag.equalsIgnoreCase(listFlag)) {
            // The list body is parsed as a JSON array of SalesVerificationBean; an empty array
            // leaves the cleared list empty.
            List<SalesVerificationBean> beans = JSON.parseArray(message, SalesVerificationBean.class);
            if(adapter.getCount() > 0) {
                adapter.clear();
            }
            if(beans.size() > 0) {
                adapter.addAll(beans);
            }
        } else if(flag.equalsIgnoreCase(acceptFlag)) {
            // Accept reacts only to a SUCCESS body: it shows a snackbar, then finishes the screen
            // after a delay.
            if(message.equalsIgnoreCase("SUCCESS")) {
                SnackbarUtil.show(this, R.string.seller_apply_accept);
                DelayedActions.activityDelayedFinish(this);
            }
        } else if(flag.equalsIgnoreCase(deleteFlag)) {
            if(message.equalsIgnoreCase("SUCCESS")) {
                // Delete removes the row at selectedPosition locally instead of reloading the
                // list.
                adapter.remove(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void after() {
        // Closes the pull-down header and stamps the current time as the last update.
        pullListView.onPullDownRefreshComplete();
        pullListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }
}

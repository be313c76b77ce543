/*
 * Shows the current user's incoming friend applications in a pull-to-refresh list, and lets the
 * user open an applicant's profile, accept or delete an application, or go find new friends. Every
 * server call goes through super.request with a "flag" parameter. success dispatches on mapFlag
 * against the same three flag strings: it refills the adapter, finishes the screen after an
 * accept, or drops a deleted row. Each call needs currentUser, which is read in initViews; while
 * it is null no request is sent. Leaving the screen broadcasts update_friend_list so other screens
 * can react.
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
import com.drarinor.bean.FriendApplyBean;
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

public class FriendApplyListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener {

    private final String TAG = FriendApplyListActivity.class.getSimpleName();
    private PullToRefreshListView pullListView;
    private ListView listView;
    private UserBean currentUser;
    private MaterialDialog dialog;
    Context activity;

    /**
     * These three strings travel as the "flag" request parameter, and success compares them with
     * mapFlag, ignoring case, to tell the replies apart.
     */
    private final String listFlag = "list";
    private final String acceptFlag = "accept";
    private final String deleteFlag = "delete";

    /**
     * Created when the activity object is built, before onCreate, and attached to the ListView in
     * initViews; the list reply and a successful delete both change its contents.
     */
    com.joanzapata.android.QuickAdapter adapter = new FriendApplyAdapter(this, this,
            R.layout.item_friend_apply_list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_friend_apply_list);
        CXYApplication.getInstance().addActivity(this);
        activity = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.new_friends);

        pullListView = (PullToRefreshListView) this
                .getView(android.R.id.list);
        listView = (ListView) pullListView.getRefreshableView();
        pullListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapter(adapter);

        // currentUser is read before the refresh starts because requestList sends nothing while it
        // is null.
        currentUser = CXYApplication.getInstance().getUserBean();
        // Starts a refresh from code so the list loads when the screen opens; a later pull by the
        // user goes through onPullDownToRefresh to requestList.
        pullListView.doPullRefreshing(true, 500);
        setMenuResId(R.menu.menu_plus, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        //发送更新类型，隐藏小红点
        Intent intent = new Intent("update_friend_list");
        // Sent on every pause, even when nothing was accepted, so the notify flag is cleared
        // whenever the user leaves this list.
        intent.putExtra("new_friend_notify", false);
        intent.putExtra("notify_type", 0);
        sendBroadcast(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //跳转到寻友界面
        startActivity(new Intent(this, MessageAddFriendActivity.class));
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // Ignores positions at or past the adapter's count; with 3 applications, position 3 opens
        // nothing.
        if (adapter.getCount() > position) {
            // The profile is looked up by the applicant's phone number, taken from the clicked
            // FriendApplyBean.
            startActivity(new Intent(this, ProfileActivity.class)
                    .putExtra("tel", ((FriendApplyBean) adapter.getItem(position))
                            .getConfirmAddFriendsUserTel()));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                   int position, long id) {
        // 每次长按都针对当前点击的条目建立确认框
        if (dialog == null || !dialog.isShowing()) {
            // A new confirm dialog bound to this position is built only when none is showing; a
            // long press while one is open reuses it, so its listener keeps the first position.
            dialog = DialogUtils.confirmDialog(this,
                    R.string.confirm_delete_friend_apply,
                    new FriendApplyAcceptAllClickListener(this, position));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Returning true consumes the long press, so onItemClick does not also open the profile.
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestList();
    }

    /**
     * Only pull-down is handled; pulling up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * 从服务器请求好友申请列表
     */
    private void requestList() {
        // Without currentUser neither the loading dialog nor the request happens.
        if (currentUser != null) {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", currentUser.getUserId());
            params.put("flag", listFlag);
            super.request(ApiUrls.getAddUserFriendsListV1Path, params);
        }
    }

    /**
     * Sends status and confirmAddFriendsId for the current user; the reply is handled in success
     * under acceptFlag.
     */
    final void acceptFriendApply(String status, String confirmId) {
        if (currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", currentUser.getUserId());
            params.put("status", status);
            params.put("confirmAddFriendsId", confirmId);
            params.put("flag", acceptFlag);
            super.request(ApiUrls.setAddUserFriendsPath, params);
        }
    }

    /**
     * The reply is handled under deleteFlag, and the row removed there is the one at
     * deletePosition, so that field must hold this application's position before the reply
     * arrives.
     */
    final void deleteFriendApply(String confirmId) {
        if (currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", currentUser.getUserId());
            params.put("confirmAddFriendsId", confirmId);
            params.put("flag", deleteFlag);
            super.request(ApiUrls.deleteAddUserFriendsPath, params);
        }
    }

    int deletePosition;

    @Override
    public void success(String result, String mapFlag) {
        // A reply of "error" is ignored for all three flags, leaving the list as it was.
        if (!result.equalsIgnoreCase("error")) {
            if (mapFlag.equalsIgnoreCase(listFlag)) {
                List<FriendApplyBean> array = JSON.parseArray(result,
                        FriendApplyBean.class);
                // The list reply replaces the adapter contents; an empty array leaves the list
                // empty rather than keeping the old rows.
                if (adapter.getCount() > 0)
                    adapter.clear();

                if (array.size() > 0) {
                    adapter.addAll(array);
                }
            } else if (mapFlag.equalsIgnoreCase(acceptFlag)) {
                // Any reply other than "SUCCESS" is ignored without a message.
                if (result.equalsIgnoreCase("SUCCESS")) {
                    // 发生变化的话通知好友列表更新界面
                    SnackbarUtil.show(this, R.string.friend_apply_accept);
                    // friend_list_force_refresh asks the friend list to reload with the newly
                    // accepted friend; the activity then closes after a delay.
                    sendBroadcast(new Intent("update_friend_list")
                            .putExtra("friend_list_force_refresh",
                                    true));
                    DelayedActions.activityDelayedFinish(this);
                }
            } else if (mapFlag.equalsIgnoreCase(deleteFlag)) {
                if (result.equalsIgnoreCase("SUCCESS")) {
                    adapter.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void after() {
        // Stops the pull-down header and stamps it with the current time.
        pullListView.onPullDownRefreshComplete();
        pullListView.setLastUpdatedLabel(DateUtils.formatDateTime(System
                .currentTimeMillis()));
    }
}

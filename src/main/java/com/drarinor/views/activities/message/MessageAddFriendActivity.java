/*
 * Lets the user search for other users and send friend requests. The search button does not call
 * the server directly; it starts a pull-down refresh, whose callback sends the query, so the
 * refresh header doubles as the progress indicator. Both requests go through BaseActivity.request
 * with a flag parameter, and success routes on that flag: search results replace the adapter's
 * contents, while an add request only shows a snackbar. Tapping a row opens that user's profile by
 * phone number.
 */
package com.drarinor.views.activities.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean2;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAddFriendActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    private final String TAG = MessageAddFriendActivity.class.getSimpleName();
    /**
     * Flags sent with each request and compared case-insensitively in success to tell which call a
     * response belongs to.
     */
    private final String searchFlag = "search_friend";
    private final String addFlag = "add_friend";

    private PullToRefreshListView pullListView;
    private ListView listView;

    /**
     * Created with this activity both as owner, giving rows access to addFriend and queryInput,
     * and as Context.
     */
    private com.joanzapata.android.QuickAdapter adapter = new FriendSearchAdapter(this, this, R.layout.item_message_add_friends);

    /**
     * Package-visible so AddFriendClickListener can hide the keyboard over it.
     */
    EditText queryInput;

    private UserBean currentUser;

    /**
     * Context used by FriendSearchAdapter for avatar loading; set in onCreate.
     */
    Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_message_add_friend);
        CXYApplication.getInstance().addActivity(this);
        activity = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_message_add_friend);
        pullListView = (PullToRefreshListView) getView(android.R.id.list);
        listView = pullListView.getRefreshableView();
        queryInput = (EditText) getView(R.id.edit_query);
        getView(R.id.btn_search).setOnClickListener(this);
        pullListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // May be null when no user is stored; addFriend then sends nothing.
        currentUser = CXYApplication.getInstance().getUserBean();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // With an empty query nothing happens; otherwise the refresh is started in code
                // and onPullDownToRefresh performs the search.
                if (!TextUtils.isEmpty(queryInput.getText())) {
                    pullListView.doPullRefreshing(true, 0);
                }
                break;
            default:
                break;
        }
    }

    private void searchFriend(String text) {
        Map<String, String> params = new HashMap<>();
        params.put("text", text);
        showLoadingDialog(false);
        params.put("flag", searchFlag);
        super.request(ApiUrls.searchFriendsPath, params);
    }

    @SuppressWarnings(value = "unchecked")
    final void addFriend(String tel) {
        if (currentUser == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", currentUser.getUserId());
        params.put("tel", tel);
        params.put("flag", addFlag);
        super.request(ApiUrls.addApplyForFriendsPath, params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the item count are ignored, e.g. position 3 with 3 items opens
        // nothing.
        if (adapter.getCount() > position) {
            startActivity(new Intent(this, ProfileActivity.class)
                    .putExtra("tel", ((UserBean2) adapter.getItem(position)).getUserTel()));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reads the field when the refresh fires, so a manual pull with an empty field searches
        // for an empty string.
        searchFriend(queryInput.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void success(String message, String flag) {
        // Each search response replaces the whole list; clear is skipped when the adapter is
        // already empty.
        if (flag.equalsIgnoreCase(searchFlag)) {
            if (adapter.getCount() > 0) {
                adapter.clear();
            }
            // The body must be a JSON array; parseArray maps each element to a UserBean2.
            List<UserBean2> users = JSON.parseArray(message, UserBean2.class);
            adapter.addAll(users);
            // The refresh header is closed here, on a search response.
            pullListView.onPullDownRefreshComplete();
            pullListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
        } else if (flag.equalsIgnoreCase(addFlag)) {
            // An add response only confirms the request was sent; the list is left unchanged.
            SnackbarUtil.show(this, R.string.friend_apply_text);
        }
    }
}

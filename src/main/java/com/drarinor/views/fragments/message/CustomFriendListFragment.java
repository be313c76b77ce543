/*
 * Shows the user's friends as a letter-sectioned, pull-to-refresh list below a header row of
 * shortcuts to contacts, friend requests, groups and customer service. initViews wires the views
 * and asks FriendPresenter for the list. The presenter answers through showFriendList, which
 * rewrites the DataManager cache, sorts by initials and rebuilds the adapter, and through
 * hideLoading, which ends the refresh. The letter bar jumps using the adapter's index. A receiver,
 * registered in initViews and released in onDestroyView, toggles the red dots or triggers reloads.
 */
package com.drarinor.views.fragments.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.FriendBean;
import com.drarinor.presenter.message.FriendPresenter;
import com.drarinor.util.DataManager;
import com.drarinor.util.DateUtils;
import com.drarinor.util.FriendInitialsComparator;
import com.drarinor.views.activities.message.ContactListActivity;
import com.drarinor.views.activities.message.FriendApplyListActivity;
import com.drarinor.views.activities.message.GroupListActivity;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.common.adapter.SectionedListAdapter;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人列表
 */
public class CustomFriendListFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, FriendListView, PullToRefreshBase.OnRefreshListener {
    /**
     * FriendListReceiver filters on this action, and the notify-type extra sent with it decides
     * between a dot update and a list reload.
     */
    public final static String ACTION_UPDATE_FRIEND_LIST = "update_friend_list";

    /**
     * 标记更新通知的类型，用于勾选小红点，需要{@value ACTION_UPDATE_FRIEND_LIST}才生效
     */
    public final static String EXTRA_NOTIFY_TYPE = "notify_type";
    /**
     * Values for EXTRA_NOTIFY_TYPE. FriendListReceiver treats any other value, including a missing
     * extra that reads as -1, as a request to reload the friend list.
     */
    public final static int NOTIFY_TYPE_NEW_FRIEND = 0;
    public final static int NOTIFY_TYPE_CUSTOM_SERVICE = 1;

    /**
     * 强制刷新我的好友列表
     */
    public final static String EXTRA_FRIEND_LIST_FORCE_REFRESH = "friend_list_force_refresh";

    /**
     * 设置开启过通知，则需要勾选小红点
     */
    public final static String EXTRA_CUSTOM_SERVICE_NOTIFY = "custom_service_notify";
    /**
     * Boolean extra read with NOTIFY_TYPE_NEW_FRIEND: true shows the new-friend dot, while false
     * or an absent extra hides it.
     */
    public final static String EXTRA_NEW_FRIEND_NOTIFY = "new_friend_notify";

    /**
     * getInstance returns this object, so while the static field is set the same fragment, with
     * all its fields, is handed out on every call.
     */
    private static CustomFriendListFragment instance;

    private final String TAG = CustomFriendListFragment.class.getSimpleName();

    private View rootView;
    private View headerView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private SectionedListAdapter adapter;
    private LetterListView letterListView;
    private RelativeLayout customServiceLayout;
    /**
     * Left package-private so FriendListReceiver can show or hide the customer-service and
     * new-friend dots.
     */
    ImageView customServiceUnreadView;
    ImageView newFriendUnreadView;
    private TextView overlayText;
    private Handler handler;
    private HideOverlayTask hideOverlayTask;

    private String[] sectionTitles;
    private HashMap<String, Integer> alphaIndexer;
    private List<FriendBean> friendList;
    private FriendInitialsComparator comparator;
    /**
     * Package-private so FriendListReceiver can request a reload; it is replaced on every
     * onCreateView.
     */
    FriendPresenter presenter;
    private BroadcastReceiver friendListReceiver = new FriendListReceiver(this);
    /**
     * Keeps registration and unregistration to at most one each per view, matching
     * registerBroadcastReceiver with onDestroyView.
     */
    private boolean receiverRegistered;

    public static CustomFriendListFragment getInstance() {
        if (instance == null) {
            instance = new CustomFriendListFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept and reused on later calls, but the presenter and initViews
        // still run every time, so the listeners, handler and an empty friendList are rebuilt and
        // a fresh request is sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_friend_list, container, false);
        }
        presenter = new FriendPresenter(this);
        initViews();
        return rootView;
    }

    private void initViews() {
        headerView = getActivity().getLayoutInflater().inflate(R.layout.friend_list_header, null);
        refreshListView = (PullToRefreshListView) rootView.findViewById(android.R.id.list);
        listView = (ListView) refreshListView.getRefreshableView();
        listView.setId(android.R.id.list);
        refreshListView.setOnRefreshListener(this);

        letterListView = (LetterListView) rootView.findViewById(R.id.letterListView);

        customServiceLayout = (RelativeLayout) headerView.findViewById(R.id.ll_custom_service);
        overlayText = (TextView) rootView.findViewById(R.id.overlay);
        customServiceUnreadView = (ImageView) headerView.findViewById(R.id.iv_custom_service_unread);
        newFriendUnreadView = (ImageView) headerView.findViewById(R.id.iv_new_friend_unread);

        comparator = new FriendInitialsComparator();
        friendList = new ArrayList<>();
        // A reused rootView keeps its old ListView, so a second header would be stacked on and
        // would shift the position offset that onItemClick and the letter jump rely on.
        if (listView.getHeaderViewsCount() <= 0) {
            listView.addHeaderView(headerView);
        }
        listView.setOnItemClickListener(this);
        headerView.findViewById(R.id.ll_contact).setOnClickListener(this);
        headerView.findViewById(R.id.ll_new_friend).setOnClickListener(this);
        headerView.findViewById(R.id.ll_group).setOnClickListener(this);
        customServiceLayout.setOnClickListener(this);
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        // The first load is not forced; a pull-down calls the same request with true.
        presenter.requestFriendList(false);

        registerBroadcastReceiver();
    }

    public void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CustomFriendListFragment.ACTION_UPDATE_FRIEND_LIST);

        // Registers at most once per view; onDestroyView unregisters.
        if (receiverRegistered) {
            return;
        }
        getContext().registerReceiver(friendListReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 讨论组列表
            case R.id.ll_group:
                startActivity(new Intent(getActivity(), GroupListActivity.class));
                break;

            case R.id.ll_contact: // 跳转到联系人列表
                startActivity(new Intent(getActivity(), ContactListActivity.class));
                break;

            case R.id.ll_new_friend: // 好友申请列表
                startActivity(new Intent(getActivity(), FriendApplyListActivity.class));
                break;

            // 跳转到客服
            case R.id.ll_custom_service:
                // Hides the customer-service dot as soon as the entry is tapped, before the
                // conversation opens.
                customServiceUnreadView.setVisibility(View.GONE);
                RongIM.getInstance().startConversation(
                        getActivity(),
                        Conversation.ConversationType.APP_PUBLIC_SERVICE,
                        "YOUR_KEFU_SERVICE_ID",
                        getString(R.string.cxy_custom_service));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表第一项是头部视图
        int index = position - 1;
        // A tap on the header gives index -1, get throws, and the catch drops it, so nothing
        // opens. Example: the first friend sits at position 1 and maps to friendList index 0.
        try {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            // The profile screen is given the friend's phone number under the "tel" extra.
            intent.putExtra("tel", friendList.get(index).getUserFriendsUserTel());
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        presenter.requestFriendList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void showFriendList(List<FriendBean> list) {
        // A null list leaves the shown list and the cache exactly as they were.
        if (list != null) {
            // 删除已成为好友的陌生人记录
            for (FriendBean friendBean : list) {
                // Each incoming friend's phone number is looked up in the stranger records, and a
                // match is deleted.
                if (DataManager.getInstance().getStrangerByTel(friendBean.getUserFriendsUserTel()) != null) {
                    DataManager.getInstance().deleteStrangerByTel(friendBean.getUserFriendsUserTel());
                }
            }

            // The cache is replaced wholesale by deleting all friends before inserting, so friends
            // missing from this list also drop out of DataManager.
            DataManager.getInstance().deleteAllFriend();
            DataManager.getInstance().insertOrReplaceFriendList(list);

            if (friendList.size() > 0) {
                friendList.clear();
            }
            friendList.addAll(list);
            // Sorting before the adapter is built keeps the adapter's sections and index in the
            // same order as friendList, which onItemClick indexes directly.
            Collections.sort(friendList, comparator);
            adapter = new SectionedListAdapter(getContext(), friendList);
            listView.setAdapter(adapter);

            // Saved for LetterTouchListener; until the first list arrives, alphaIndexer stays null
            // and letter touches do nothing.
            alphaIndexer = adapter.getAlphaIndexer();
            sectionTitles = adapter.getSections();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(int msgId) {
    }

    @Override
    public void hideLoading() {
        // Runs when a request finishes: it closes the pull-down indicator and stamps the label
        // with the current time.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * Scrolls the list to the first friend under the letter touched on the side bar and briefly
     * shows that section title over the list.
     */
    private class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // A null index, or a letter with no entry, yields -1 so the jump below is skipped.
            Integer position = alphaIndexer == null || alphaIndexer.get(s) == null ? -1 : alphaIndexer.get(s);
            // Example: with one header and "B" mapped to 3, the list scrolls to row 4 and the
            // overlay shows sectionTitles[3].
            if (alphaIndexer != null && position > -1) {
                // The header row comes before the friends in the list.
                listView.setSelection(position + listView.getHeaderViewsCount());
                overlayText.setText(sectionTitles[position]);
                overlayText.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before posting again restarts the timer, so sliding
                // across letters keeps the overlay up until 1000 ms after the last change.
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1000);
            }
        }
    }

    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag guards against unregistering a receiver that was never registered, which
        // Android rejects with an IllegalArgumentException; clearing it lets the next view
        // register again.
        if (receiverRegistered) {
            getContext().unregisterReceiver(friendListReceiver);
            receiverRegistered = false;
        }
    }

}

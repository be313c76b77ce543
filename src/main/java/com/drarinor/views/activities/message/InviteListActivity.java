/*
 * Lets the user tick friends in an alphabetically sectioned list and returns the chosen friends'
 * phone numbers to the calling screen. A pull-down asks FriendPresenter for the friend list.
 * showFriendList copies each friend into an unchecked ContactBean, sorts the list by initials and
 * installs a new SectionedListAdapter, whose section and index tables drive the side letter bar.
 * Row taps and the select-all menu item toggle the checked flags. The invite menu item joins the
 * checked phone numbers and finishes with them as a result.
 */
package com.drarinor.views.activities.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.ContactBean;
import com.drarinor.bean.FriendBean;
import com.drarinor.presenter.message.FriendPresenter;
import com.drarinor.util.ContactInitialsComparator;
import com.drarinor.util.DateUtils;
import com.drarinor.util.LogUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.adapter.SectionedListAdapter;
import com.drarinor.views.fragments.message.FriendListView;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class InviteListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener, FriendListView, PullToRefreshBase.OnRefreshListener {

    /**
     * Section labels and the letter-to-position map are taken from the adapter on each load; both
     * stay null until the first list arrives, which the letter listener checks for.
     */
    private String[] sections;
    private HashMap<String, Integer> alphaIndexer;
    private Handler handler;
    private HideOverlayTask hideOverlayTask;
    private List<ContactBean> friends;
    private ContactInitialsComparator comparator;
    private SectionedListAdapter adapter;
    private com.drarinor.presenter.social.FriendListView presenter;

    private ListView listView;
    @Bind(R.id.letterListView)
    com.drarinor.views.widgets.LetterListView letterListView;
    @Bind(R.id.overlay)
    TextView overlay;
    @Bind(android.R.id.list)
    PullToRefreshListView pullToRefreshListView;


    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_invite_list);
        CXYApplication.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.invite_friend);
        ButterKnife.bind(this);
        presenter = new FriendPresenter(this);
        comparator = new ContactInitialsComparator();

        pullToRefreshListView = (PullToRefreshListView) getView(android.R.id.list);
        listView = pullToRefreshListView.getRefreshableView();
        // The inner ListView gets id android.R.id.list so that onItemClick's switch on
        // parent.getId() matches it.
        listView.setId(android.R.id.list);

        pullToRefreshListView.setOnRefreshListener(this);
        letterListView = (LetterListView) getView(R.id.letterListView);
        overlay = (TextView) getView(R.id.overlay);
        setMenuResId(R.menu.menu_invite, this);

        friends = new ArrayList<>();

        listView.setOnItemClickListener(this);

        letterListView.setOnTouchingLetterChangedListener(new LetterChangeListener());

        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        // Starts a pull-down refresh after 500 ms so the friend list loads as soon as the screen
        // opens.
        pullToRefreshListView.doPullRefreshing(true, 500);
    }


    // Jumps to the touched letter's section and briefly shows the letter overlay
    private class LetterChangeListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {

            // Letters with no entry in the index, and any letter touched before the first load,
            // are ignored.
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                listView.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide before posting a new one restarts the one-second
                // timer, so sliding across letters keeps the overlay shown until a second after
                // the last change.
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1000);
            }
        }
    }

    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                boolean flag = false;
                // The current title sets the direction. While it reads select_all, every friend is
                // checked and the title becomes un_select_all; the next tap unchecks everyone and
                // switches the title back.
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    item.setTitle(R.string.un_select_all);
                    flag = true;
                } else {
                    item.setTitle(R.string.select_all);
                    flag = false;
                }

                for (int i = 0; i < friends.size(); i++) {
                    ContactBean bean = friends.get(i);
                    bean.setChecked(flag);
                    friends.set(i, bean);
                }

                // adapter is only set after the first list load, so it is skipped until then.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.action_invite:
                // Joins the checked friends' phone numbers with commas, then trims the final
                // comma: with "111" and "222" checked, the string grows to "111,222," and becomes
                // "111,222".
                String ids = "";
                for (int i = 0; i < friends.size(); i++) {
                    ContactBean bean = friends.get(i);
                    if (bean.isChecked()) {
                        ids = ids + bean.getUserFriendsUserTel() + ",";
                    }
                }
                // With nothing checked, ids stays empty, so no result is set and the screen stays
                // open.
                if (!StringUtils.isEmpty(ids)) {
                    ids = ids.substring(0, ids.length() - 1);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("ids", ids);
                    // The ids go back under result code RESULT_CANCELED, so the caller receives
                    // the list with that code.
                    setResult(RESULT_CANCELED, returnIntent);
                    finish();
                    LogUtil.d("ids", ids);

                }
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume to the Umeng analytics agent, paired with the pause report
        // in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case android.R.id.list:
                // The tapped position indexes friends directly; that friend's checked flag is
                // flipped and the rows are redrawn.
                ContactBean bean = friends.get(position);
                if (bean.isChecked()) {
                    bean.setChecked(false);
                } else {
                    bean.setChecked(true);
                }
                friends.set(position, bean);
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        presenter.requestFriendList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void showFriendList(List<FriendBean> friendList) {

        // Each load rebuilds friends from scratch, so checks made before a refresh are lost.
        if (friends.size() > 0) {
            friends.clear();
        }
        for (FriendBean friendBean : friendList) {
            ContactBean bean = new ContactBean();
            bean.setUserFriendsUserName(friendBean.getUserFriendsUserName());

            bean.setUserFriendsUserTel(friendBean.getUserFriendsUserTel());
            bean.setUserFriendsUserUrl(friendBean.getUserFriendsUserUrl());
            bean.setUserFriendsRemark(friendBean.getUserFriendsRemark());
            bean.setUserInitials(friendBean.getUserInitials());
            bean.setChecked(false);
            friends.add(bean);
        }
        // Sorting comes before the adapter is built from friends; that adapter then supplies the
        // sections and the letter index used by the letter bar.
        Collections.sort(friends, comparator);
        adapter = new SectionedListAdapter(this, friends);

        sections = adapter.getSections();
        alphaIndexer = adapter.getAlphaIndexer();

        listView.setAdapter(adapter);
    }

    @Override
    public void showLoading(int progress) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        // Only the pull-down indicator is ended, since the pull-down handler is the one that
        // requests data on this screen.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }
}

/*
 * Lets the user pick one friend from a list sorted by initials and hands the choice back to the
 * caller as the activity result. The automatic refresh started in initViews, and any later
 * pull-down, ask the presenter for the list. Results come back through the FriendListView
 * callbacks showFriendList and hideLoading. showFriendList fills the shared friends list,
 * alphaIndexer and sections. The letter-bar listener then uses these to jump within the list, and
 * the click handler uses them to pick the friend.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.FriendBean;
import com.drarinor.presenter.message.FriendPresenter;
import com.drarinor.util.DataManager;
import com.drarinor.util.DateUtils;
import com.drarinor.util.FriendInitialsComparator;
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

/**
 * 好友列表
 */
public class FriendListActivity extends BaseActivity implements AdapterView.OnItemClickListener, FriendListView,PullToRefreshBase.OnRefreshListener {


	private final String tag = FriendListActivity.class.getSimpleName();

	/**
	 * Declared by the presenter-side interface; initViews assigns a FriendPresenter that is given
	 * this activity as its view.
	 */
	private com.drarinor.presenter.social.FriendListView presenter;

	/**
	 * 下拉刷新ListView
	 */
	@Bind(android.R.id.list)
	PullToRefreshListView pullToRefreshListView;

	/**
	 * 上面显示字体的TextView
	 */
	@Bind(R.id.overlay)
	TextView overlay;

	/**
	 * 字母导航ListView
	 */
	@Bind(R.id.letterListView)
	LetterListView letterListView;


	/**
	 * 呈现数据的ListView
	 */
	private ListView listView;

	private SectionedListAdapter adapter;

	/**
	 * HashMap 存放字母的位置
	 */
	private HashMap<String, Integer> alphaIndexer;

	/**
	 * 头字母组成的数组
	 */
	private String[] sections;

	/**
	 * 隐藏掉上方TextView的任务
	 */
	private HideOverlayTask hideOverlayTask;

	private Handler handler;

	private Context context;

	private List<FriendBean> friends;

	private FriendInitialsComparator comparator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.activity_friend_list);
		CXYApplication.getInstance().addActivity(this);
		this.context = this;

	}


	@Override
	public void initViews() {
		setTitle(R.string.select_friend);
		// init butterknife
		ButterKnife.bind(this);
		presenter = new FriendPresenter(this);

		comparator = new FriendInitialsComparator();
		pullToRefreshListView = (PullToRefreshListView) getView(android.R.id.list);
		listView = pullToRefreshListView.getRefreshableView();
		// The click handler only acts when the parent's id is android.R.id.list, so the inner
		// refreshable ListView must carry that id or taps would be ignored.
		listView.setId(android.R.id.list);
		pullToRefreshListView.setOnRefreshListener(this);

		letterListView = (LetterListView) getView(R.id.letterListView);
		overlay = (TextView) getView(R.id.overlay);

		friends = new ArrayList<>();
		listView.setOnItemClickListener(this);
		letterListView.setOnTouchingLetterChangedListener(new LetterChangeListener());
		// 每次执行HideOverlayTask时需要 remove 前面的
		handler = new Handler();
		hideOverlayTask = new HideOverlayTask();
		// Starts a refresh as soon as the views exist, so the list loads without the user having
		// to pull.
		pullToRefreshListView.doPullRefreshing(true, 500);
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


	/**
	 * 字母导航触摸监听
	 */
	private class LetterChangeListener implements LetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Both checks are needed: alphaIndexer is null until the first list arrives, and a
			// letter with no friends has no entry, so such touches do nothing.
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				listView.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Cancelling the pending hide before reposting makes the overlay vanish one second
				// after the last letter touch; touches at 0 ms and 600 ms hide it at 1600 ms, not
				// 1000 ms.
				handler.removeCallbacks(hideOverlayTask);
				// 延迟一秒 隐藏提示框
				handler.postDelayed(hideOverlayTask, 1000);
			}
		}
	}

	/**
	 * 点击列表项，返回选中的好友
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
			case android.R.id.list: {
				try {
					// The click position indexes friends directly, and any exception from this
					// block is swallowed, so a failed lookup leaves the screen open with no
					// result.
					FriendBean friend = friends.get(position);
					Intent intent = new Intent();
					intent.putExtra("friend",friend);
					// The caller receives result code 0 with the chosen FriendBean under the
					// "friend" extra.
					setResult(0,intent);
					this.finish();
				} catch (Exception e) {

				}
			}
			break;
		}
	}


	/**
	 * 隐藏A-Z提示框
	 */
	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		presenter.requestFriendList(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	/**
	 * 显示好友列表
	 * @param friendList
	 */
	@Override
	public void showFriendList(List<FriendBean> friendList) {
		//同步本地数据库中没有的好友信息
		for (FriendBean friend : friendList) {
			// Friends are matched to local records by phone number; only those with no local match
			// are inserted, so existing local entries are left unchanged.
			FriendBean localFriend = DataManager.getInstance().getFriendByTel(friend.getUserFriendsUserTel());
			if (localFriend == null) {
				DataManager.getInstance().insertOrReplaceFriend(friend);
			}
		}
		if (friends.size() > 0) {
			friends.clear();
		}
		//服务器好友信息
		friends.addAll(friendList);
		//排序
		Collections.sort(friends, comparator);
		// The list is sorted before the adapter is built, and a new adapter is made on each load
		// so sections and alphaIndexer always match the current order.
		adapter = new SectionedListAdapter(this,friends);
		sections = adapter.getSections();
		alphaIndexer = adapter.getAlphaIndexer();
		listView.setAdapter(adapter);
	}

	@Override
	public void showLoading(int strResId) {

	}

	@Override
	public void showErrorView() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void hideLoading() {
		// Ends the pull-down state and stamps the refresh label with the current time.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
	}
}

/*
 * Lets the user tick one or more member types and returns their names and ids to the caller. A
 * refresh started in initViews asks the presenter for the types, which arrive through
 * showMemberList and fill the shared adapter. Taps toggle a type's checked flag, with type "1"
 * kept exclusive of all others. The menu action gathers the ticked types into the result.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.MemberTypeBean;
import com.drarinor.presenter.friend.MemberListPresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.view.MemberListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MemberTypeActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener,MemberListView,PullToRefreshBase.OnRefreshListener {

	private final String tag = MemberTypeActivity.class.getSimpleName();
	@Bind(android.R.id.list)
	PullToRefreshListView pullToRefreshListView;
	private ListView listView;

	private com.drarinor.presenter.car.MemberListView presenter;

	boolean needCheckText = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.activity_member_type);
		CXYApplication.getInstance().addActivity(this);
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
		presenter = new MemberListPresenter(this);
		setTitle(R.string.title_activity_member_type);
		needCheckText = getIntent().getBooleanExtra("needCheckText", false);
		listView = pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// memberTypeAdapter is created by its field initializer when the activity is constructed,
		// so it already exists when attached here.
		listView.setAdapter(memberTypeAdapter);
		setMenuResId(R.menu.menu_member_type, this);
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

	private QuickAdapter memberTypeAdapter = new MemberTypeAdapter(this, this, R.layout.item_select_member_type);

	/**
	 * 获取选中的成员类型
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		String memberTypeName = "";
		List<String> memberTypeIds = new ArrayList<>();
		for (int i = 0; i < memberTypeAdapter.getCount(); i++) {
			MemberTypeBean memberType = (MemberTypeBean) memberTypeAdapter.getItem(i);
			if (memberType.isChecked()) {
				// Names are joined with a trailing slash that is removed later: ticked A and B
				// give "A/B/", which is sent as "A/B".
				memberTypeName += memberType.getUserTypeName() + "/";
				memberTypeIds.add(memberType.getUserTypeId());
			}
		}
		// With nothing ticked the name stays empty, so no result is set and the screen stays open.
		if (!StringUtils.isEmpty(memberTypeName)) {
			//创建Intent
			Intent data = new Intent();
			data.putExtra("member_type", memberTypeName.substring(0,memberTypeName.length() - 1));
			// The cast selects the Serializable overload of putExtra for the id list.
			data.putExtra("member_type_id", (ArrayList) memberTypeIds);
			setResult(0, data);
			finish();
		}
		return false;
	}

	/**
	 * 勾选不同成员类型
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int totalCount = memberTypeAdapter.getCount();
		MemberTypeBean memberType = (MemberTypeBean)memberTypeAdapter.getItem(position);
		// The clicked item's state is read first and flipped at the end, after the loops, which
		// never touch the clicked item itself.
		boolean checked = memberType.isChecked();
		// Type "1" is exclusive: ticking or unticking it clears every other type, and tapping any
		// other type clears type "1"; with 2 and 3 ticked, tapping 1 leaves only 1 ticked.
		if (memberType.getUserTypeId().equalsIgnoreCase("1")) {
			//点击类型1时取消其他类型的勾选
			for (int j = 0; j < totalCount; j++) {
				MemberTypeBean memberType_other = (MemberTypeBean) memberTypeAdapter.getItem(j);
				if (!memberType_other.getUserTypeId().equalsIgnoreCase("1")) {
					memberType_other.setIsChecked(false);
				}
			}
		} else {
			//点击其他类型时取消类型1的勾选
			for (int j = 0; j < totalCount; j++) {
				MemberTypeBean memberType_other = (MemberTypeBean) memberTypeAdapter.getItem(j);
				if (memberType_other.getUserTypeId().equalsIgnoreCase("1")) {
					memberType_other.setIsChecked(false);
				}
			}
		}
		memberType.setIsChecked(!checked);
		// The flags live on the beans, so the list is redrawn explicitly to show the new ticks.
		memberTypeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		presenter.requestMemberList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void showMemberList(List<MemberTypeBean> memberTypeList) {
		// Old types are removed before the new list is added, so a refresh replaces rather than
		// appends.
		if (memberTypeAdapter.getCount() > 0) {
			memberTypeAdapter.clear();
		}
		memberTypeAdapter.addAll(memberTypeList);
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

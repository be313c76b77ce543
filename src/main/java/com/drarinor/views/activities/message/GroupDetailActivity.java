/*
 * Shows a group chat's members, name, number, avatar and introduction. It lets the user open the
 * member list, invite members, toggle do-not-disturb, clear the chat or leave the group. initViews
 * reads groupId from the intent, builds both confirm dialogs, asks RongIM for the group's
 * notification status and asks the presenter for the details. The details come back through
 * showBasic, and invite and exit replies through showInviteResult and showExitResult. groupDetail
 * and groupType stay unset until showBasic runs, so the edit menu and the member list depend on
 * that reply.
 */
package com.drarinor.views.activities.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.AuthenticatedUserBean;
import com.drarinor.bean.GroupDetailBean;
import com.drarinor.presenter.message.GroupDetailPresenter;
import com.drarinor.util.DataManager;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class GroupDetailActivity extends BaseActivity implements
		Toolbar.OnMenuItemClickListener, GroupDetailView {

	private static final String TAG = GroupDetailActivity.class.getSimpleName();

	@Bind(R.id.text_amount)
	TextView mTextAmount;
	@Bind(R.id.ll_container)
	LinearLayout mLlContainer;
	@Bind(R.id.text_group_nickname)
	TextView mTextGroupNickName;
	@Bind(R.id.text_group_no)
	TextView mTextGroupNo;
	@Bind(R.id.avatar)
	RoundedImageView mAvatar;
	@Bind(R.id.master_avatar)
	RoundedImageView mMasterAvatar;
	@Bind(R.id.text_name)
	TextView mTextName;
	@Bind(R.id.text_invite)
	TextView mTextInvite;
	@Bind(R.id.text_introduce)
	TextView mTextIntroduce;
	@Bind(R.id.switcher_notify)
	Switch mSwitcherNotify;

	com.drarinor.presenter.social.GroupDetailView presenter;
	
	/**
	 * Read once in initViews and passed to every presenter call, RongIM call and child screen.
	 */
	String groupId;
	
	private GroupDetailBean groupDetail;
	/**
	 * Copied from the detail reply and forwarded to GroupMemberListActivity; it is null until
	 * showBasic runs.
	 */
	private String groupType;
	
	/**
	 * These two codes tell onActivityResult which child screen returned.
	 */
	private final int inviteRequestCode = 1;
	private final int editRequestCode = 2;
	private boolean firstLoad = true;
	
	private MaterialDialog clearDialog;
	private MaterialDialog exitDialog;
	
	private View.OnClickListener clearClickListener = new GroupClearMessagesClickListener(this);

	private View.OnClickListener exitClickListener = new GroupExitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.activity_group_detail);
		CXYApplication.getInstance().addActivity(this);
	}

	@Override
	public void initViews() {
		setTitle(R.string.group_detail);
		ButterKnife.bind(this);
		
		presenter = new GroupDetailPresenter(this);
		groupId = getIntent().getStringExtra("groupId");
		setMenuResId(R.menu.menu_edit, this);
		
		// 建立删除聊天提示框
    	clearDialog = DialogUtils.confirmDialog(this, R.string.confirm_clear_chat_record, clearClickListener);
    	
    	// 建立退出群聊确认提示框
    	exitDialog = DialogUtils.confirmDialog(this, R.string.confirm_exit_group, exitClickListener);
		
		// 获取当前会话是否消息提醒
		RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(
				Conversation.ConversationType.GROUP, groupId,
				new GroupNotifyStatusCallback(this));
		
		// Until this reply reaches showBasic, groupDetail stays null.
		presenter.requestGroupDetail(groupId);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// 如果是创建群聊的话，跳转至编辑群聊界面
		if (groupDetail != null
				&& groupDetail.getGroupType().equalsIgnoreCase("1")) {
			// Reached only for groupType "1"; a tap before showBasic has filled groupDetail falls
			// through to the no-power message.
			Intent intent = new Intent(this, GroupCreateActivity.class);
			intent.putExtra("flag", "edit");
			intent.putExtra("groupId", groupDetail.getGroupId());
			intent.putExtra("url", groupDetail.getGroupUrl());
			intent.putExtra("nick", groupDetail.getGroupName());
			intent.putExtra("text", groupDetail.getGroupText());
			// On a successful save GroupCreateActivity returns an empty Intent, which
			// onActivityResult turns into a reload.
			startActivityForResult(intent, editRequestCode);
		} else {
			SnackbarUtil.show(this, R.string.no_power_to_edit);
		}
		return false;
	}
	
	@OnClick({ R.id.ll_group, R.id.text_invite, R.id.ll_new_msg, R.id.btn_clear, R.id.btn_exit })
	public void onClick(View view) {
		switch (view.getId()) {
		// 转到群聊成员列表界面
		case R.id.ll_group:
			startActivity(new Intent(this, GroupMemberListActivity.class)
					.putExtra("groupId", groupId)
					.putExtra("groupType", groupType));
			break;

		// 邀请新成员加入群聊
		case R.id.text_invite:
			startActivityForResult(new Intent(this, InviteListActivity.class),
					inviteRequestCode);
			break;

		// 设置接收新消息不提醒
		case R.id.ll_new_msg:
			// 反置Switch的状态
			if (mSwitcherNotify.isChecked()) {
				// Tapping the row flips the switch by hand, then the new state is sent to RongIM.
				mSwitcherNotify.setChecked(false);
			} else {
				mSwitcherNotify.setChecked(true);
			}

			// 根据Switch状态设置是否接收新消息不提醒
			setNotifyStatus(mSwitcherNotify.isChecked(), groupId);
			break;

		// 清空群聊消息记录
		case R.id.btn_clear:
			// The check keeps a second tap from showing an already visible dialog again.
			if (clearDialog != null && !clearDialog.isShowing()) {
				clearDialog.show();
			}
			break;

		// 退出群聊
		case R.id.btn_exit:
			if (exitDialog != null && !exitDialog.isShowing()) {
				exitDialog.show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null data Intent triggers anything; the result code is not checked.
		if (data != null) {
			if (requestCode == inviteRequestCode) {
				// "ids" carries the chosen users as one string, which is sent with groupId to the
				// presenter.
				String inviteIds = data.getStringExtra("ids");
				presenter.requestInvite(groupId, inviteIds);
			} else if (requestCode == editRequestCode) {
				firstLoad = false;
				// Refetches after an edit so the new name, avatar and introduction replace the old
				// ones.
				presenter.requestGroupDetail(groupId);
			}
		}
	}

	/**
	 * 显示全部的群聊成员头像
	 */
	private void showGroupMembers(List<AuthenticatedUserBean> mlist) {
		// 初始化ImageView的布局参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.group_member_avatar_width),
				getResources().getDimensionPixelSize(R.dimen.group_member_avatar_height));
		
		// 清空子View数据
		if (mLlContainer.getChildCount() > 0) {
			// Clearing first keeps a refetch from appending a second copy of every avatar.
			mLlContainer.removeAllViews();
		}
		
		// 设置布局的外边距
		params.setMargins(0,0,5,0);
		
		// All avatars share the same LayoutParams object. With an empty list nothing is added, and
		// the owner avatar and name keep whatever they showed before.
		for (int i = 0; i < mlist.size(); i++) {
			AuthenticatedUserBean user = mlist.get(i);
			RoundedImageView imgItem = new RoundedImageView(this);
			imgItem.setCornerRadius(5F);
			imgItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imgItem.setPadding(5, 5, 0, 5);
			imgItem.setLayoutParams(params);
			ImageLoader.display(user.getUrl(), imgItem);

			// 显示创建者头像
			if (i == 0) {
				ImageLoader
						.displayAvatar(this, user.getUrl(), mMasterAvatar);
				mTextName.setText(user.getName());
			}
			
			mLlContainer.addView(imgItem);
		}
	}
	
	/**
	 * 设置接收新消息不提醒
	 */
	private void setNotifyStatus(boolean notify, String groupId) {
		// A checked switch (notify true) maps to DO_NOT_DISTURB and an unchecked one to NOTIFY;
		// the outcome goes to GroupNotifySetResultCallback.
		RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(
				Conversation.ConversationType.GROUP, groupId,
				notify ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB 
						: Conversation.ConversationNotificationStatus.NOTIFY, 
				new GroupNotifySetResultCallback(this));		
	}

	@Override
	public void showBasic(GroupDetailBean groupDetail) {
		this.groupDetail = groupDetail;
		
		mTextAmount.setText(getString(R.string.group_member_amount,
				groupDetail.getNumber()));
		// Kept for the member-list intent.
		groupType = groupDetail.getGroupType();

		// 如果群聊不是创建的，隐藏邀请按钮
		if (!groupDetail.getGroupType().equalsIgnoreCase("1")) {
			// No code here makes the invite view visible again, so once hidden it stays hidden for
			// the life of this screen.
			mTextInvite.setVisibility(View.GONE);
		}
		showGroupMembers(groupDetail.getGroupList());

		mTextGroupNickName.setText(groupDetail.getGroupName());
		ImageLoader.display(groupDetail.getGroupUrl(), mAvatar);
		mTextIntroduce.setText(groupDetail.getGroupText());
		mTextGroupNo.setText(groupDetail.getGroupId());
	}

	@Override
	public void showInviteResult(String result) {
		if (result.equalsIgnoreCase("SUCCESS")) {
			SnackbarUtil.show(this, R.string.invite_notify_sent);
		} else {
			// Any other reply is shown to the user as it stands.
			SnackbarUtil.show(this, result);
		}
	}

	@Override
	public void showExitResult(String result) {
		if (result.equalsIgnoreCase("SUCCESS")) {
			SnackbarUtil.show(this, R.string.exit_group_success);
			// The finish is delayed, so the cleanup below still runs: the group is removed from
			// local storage and from RongIM's conversations, and the open chat screen is closed by
			// class name. Replies other than "SUCCESS" show nothing.
			DelayedActions.activityDelayedFinish(this);

			// 移除本地会话数据库消息及show界面
			DataManager.getInstance().deleteGroupById(groupId);
			RongIM.getInstance().getRongIMClient().removeConversation(
					Conversation.ConversationType.GROUP, groupId);
			CXYApplication.getInstance().finishSpecifyActivity(
					CustomConversationActivity.class.getSimpleName());
		}
	}

	@Override
	public void showLoading(int resId) {
		super.showLoadingDialog(resId);
	}

	@Override
	public void showErrorView() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void hideLoading() {
		super.dismissLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the view fields set by ButterKnife.bind in initViews.
		ButterKnife.unbind(this);
	}
}

/*
 * Creates a group chat or edits one, as chosen by the "flag" extra. initViews fills the form from
 * intent extras in edit mode. onClick opens the photo picker, clears the picked image, or checks
 * the two text fields and hands files and text to the PublishPresenter. onActivityResult stores
 * the picked path, and showPublishResult closes the screen on success. selectedImages, created in
 * initViews, is shared by these methods, and only its first entry is ever used.
 */
package com.drarinor.views.activities.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.presenter.contract.PublishView;
import com.drarinor.presenter.message.PublishPresenter;
import com.drarinor.util.AppUtils;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.resource.view.PublishResultView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupCreateActivity extends BaseActivity implements
		PublishResultView {

	@Bind(R.id.image)
	ImageView mImageView;
	@Bind(R.id.btn_del)
	ImageButton btnDel;
	@Bind(R.id.edit_name)
	EditText mEditName;
	@Bind(R.id.edit_introduce)
	EditText mEditIntroduce;
	@Bind(R.id.btn_create)
	Button btnCreate;

	/**
	 * Read once in initViews and compared again in onClick and showPublishResult, so it decides
	 * both the form shown and the publish action.
	 */
	private String flag;
	private ArrayList<String> selectedImages;
	private PublishView presenter;
	private String groupId;

	/**
	 * Matched against the picker result in onActivityResult.
	 */
	private final int imageRequestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.activity_group_create);
		CXYApplication.getInstance().addActivity(this);

		presenter = new PublishPresenter(this);
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
		
		Intent intent = getIntent();
		selectedImages = new ArrayList<>();
		flag = intent.getStringExtra("flag");
		// GroupDetailActivity's edit menu sends groupId, url, nick and text; groupId is kept for
		// the later modify call.
		if (flag.equalsIgnoreCase("edit")) {
			setTitle(R.string.group_edit);
			btnCreate.setText(R.string.group_save);
			groupId = intent.getStringExtra("groupId");
			String url = intent.getStringExtra("url");
			String nick = intent.getStringExtra("nick");
			String text = intent.getStringExtra("text");
			btnDel.setVisibility(View.VISIBLE);
			ImageLoader.display(url, mImageView);
			mEditName.setText(nick);
			mEditIntroduce.setText(text);
		} else {
			setTitle(R.string.group_create);
			btnCreate.setText(R.string.group_create);
		}

	}

	@OnClick({ R.id.image, R.id.btn_del, R.id.btn_create })
	public void onClick(View view) {
		switch (view.getId()) {
		// 跳转到选择图像界面
		case R.id.image:
			// The picker opens only while no image is chosen; once one is, the user must tap
			// delete before picking again.
			if (selectedImages == null || selectedImages.size() == 0)
				AppUtils.selectPhoto(this, selectedImages, imageRequestCode, 1);
			break;

		// 删除选择的图像
		case R.id.btn_del:
			btnDel.setVisibility(View.GONE);
			if (selectedImages.size() > 0)
				selectedImages.clear();

			// 设置默认图像为添加图像
			ImageLoader.display(R.mipmap.add_image, mImageView);
			break;

		// 创建一个群聊
		case R.id.btn_create:
			List<File> files = new ArrayList<>();
			// Only the first path is sent; with none chosen, an empty list is passed.
			if (selectedImages != null && selectedImages.size() > 0)
				files.add(new File(selectedImages.get(0)));

			// 检查输入
			if (TextUtils.isEmpty(mEditName.getText())
					|| TextUtils.isEmpty(mEditIntroduce.getText())) {
				// An empty name or introduction ends the click silently, with no message.
				break;
			}

			String nickName = mEditName.getText().toString();
			String introduce = mEditIntroduce.getText().toString();

			// Any flag other than "create" sends a modify request, with groupId before the name.
			if (flag.equalsIgnoreCase("create"))
				presenter.publish(files, "create", nickName, introduce);
			else
				presenter.publish(files, "modify", groupId, nickName, introduce);
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 暂存选择的图像
		if (data != null && requestCode == imageRequestCode
				&& resultCode == RESULT_OK) {
			if (selectedImages != null && selectedImages.size() > 0)
				selectedImages.clear();

			// The new picker result replaces the old selection, and its first path is shown with a
			// file URI prefix.
			selectedImages.addAll(data
					.getStringArrayListExtra("select_result"));

			// 显示为选择的图像
			ImageLoader.display("file:///" + selectedImages.get(0), mImageView);
			btnDel.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void showPublishResult(String result) {
		if (result.equalsIgnoreCase("SUCCESS")) {
			// Results other than "SUCCESS" do nothing, leaving the form open for another try.
			if (flag.equalsIgnoreCase("create")) {
				SnackbarUtil.show(this, R.string.create_success);
				DelayedActions.activityDelayedFinish(this);
			} else {
				SnackbarUtil.show(this, R.string.save_success);
				// GroupDetailActivity reloads the group only when data is non-null, so this empty
				// Intent is what triggers that reload; it does not check the result code 0.
				setResult(0, new Intent());
				finish();
			}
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

/*
 * Shows a pager of images whose paths come in the "default_result" string-list extra, starting at
 * the "position" extra, with a current-index caption and a save button. Pages come from
 * PreviewPagerAdapter and page changes go to PreviewPageChangeListener. Tapping save downloads the
 * current page's path into the download directory.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.http.HttpClient;
import com.drarinor.util.AppUtils;
import com.drarinor.util.Constants;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 预览大图(不进行分享)
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener {
	private final String tag = PreviewActivity.class.getSimpleName();

	/**
	 * These are the keys onCreate reads; callers must put the path list and the start index under
	 * them.
	 */
	public static final String KEY_LIST_IMAGES = "default_result";
	public static final String KEY_POSITION = "position";

	Context context;

	// 保存到本地
	private ImageButton saveButton;

	// 图片轮询
	private ViewPager pager;
	// 图片地址集合
	ArrayList<String> resultPaths;

	TextView indexText;// 指示文字

	private RelativeLayout bottomBar;

	private int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status and navigation bars are available as flags from API 19 on, so older
		// devices keep opaque bars.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		context = this;
		setContentView(R.layout.activity_preview_pager);
		CXYApplication.getInstance().addActivity(this);
		pager = (ViewPager) findViewById(R.id.pager);
		bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);
		indexText = (TextView) findViewById(R.id.text_current_index);
		findViewById(R.id.btn_save).setOnClickListener(this);
		// 设置pager
		pager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
		resultPaths = getIntent().getStringArrayListExtra("default_result");
		currentPosition = getIntent().getIntExtra("position", 0);
		pager.setAdapter(new PreviewPagerAdapter(this));
		pager.setCurrentItem(currentPosition);
		pager.setOnPageChangeListener(new PreviewPageChangeListener(this));
		// The index passed is one-based: start position 0 of 5 images passes 1 and 5.
		indexText.setText(getString(R.string.current_index, currentPosition + 1, resultPaths.size()));
		// With the translucent navigation bar, the bottom bar is lifted by that bar's height so it
		// is not hidden under it.
		if (AppUtils.checkDeviceHasNavigationBar(this)) {
			int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0,0,0,navigationBarHeight);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bottomBar.setLayoutParams(layoutParams);
		}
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
		//下载网络照片
		HttpClient.download(resultPaths.get(pager.getCurrentItem()), new PreviewImageSaveCallback(this, Constants.DOWNLOAD_DIR, System.currentTimeMillis() + ".png", v));
	}
}

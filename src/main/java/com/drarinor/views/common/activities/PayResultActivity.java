package com.drarinor.views.common.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity {

	@Bind(R.id.tViewCountDown)
	TextView tViewCountDown;

	@Bind(R.id.btn_check)
	TextView tViewCheck;

	private SkipCountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.activity_pay_result);
		CXYApplication.getInstance().addActivity(this);
	}

	@Override
	public void initViews() {
		setTitle(R.string.pay_result);
		ButterKnife.bind(this);
		tViewCheck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tViewCheck.getPaint().setAntiAlias(true);
		//倒计时3秒后自动关闭页面
		timer = new SkipCountDownTimer(3000, 1000);
		timer.start();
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

	@OnClick({R.id.btn_check})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_check:
				// Cancelling stops onFinish from calling finish a second time.
				timer.cancel();
				finish();
				break;
		}
	}

	/**
	 * 倒计时
	 */
	class SkipCountDownTimer extends CountDownTimer {

		/**
		 * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
		 *                          until the countdown is done and {@link //#onFinish()} is called.
		 * @param countDownInterval The interval along the way to receive
		 *                          {@link //#onTick(long)} callbacks.
		 */
		public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Callback fired on regular interval.
		 *
		 * @param millisUntilFinished The amount of time until finished.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			tViewCountDown.setText(getString(R.string.auto_skip_home, millisUntilFinished / 1000));
		}

		/**
		 * Callback fired when the time is up.
		 */
		@Override
		public void onFinish() {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards the case where initViews never ran, leaving timer null.
		if(timer != null) {
			timer.cancel();
		}
	}
}

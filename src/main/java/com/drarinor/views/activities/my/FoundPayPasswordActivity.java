/*
 * Verifies the user's mobile number with an SMS code as the first step of recovering the pay
 * password, then opens SetPasswordActivity with the number and code. The code button sends the SMS
 * request and starts a 120-second ResendCodeTimer. The toolbar's next item sends the number and
 * code for verification. Replies come back to success tagged by flag, and only a "verify" reply of
 * "SUCCESS" moves on to the next screen.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.MobileValidator;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FoundPayPasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText editMobile;
    EditText editCode;
    //获取验证码按钮
    private TextView btnCode;
    private ResendCodeTimer countDownTimer;

    private String codeFlag = "code";
    /**
     * The flags tag each request, and success compares them ignoring case to route the replies.
     */
    private String verifyFlag = "verify";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_found_pay_password);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.found_password);

        editMobile = (EditText) getView(R.id.edit_mobile);
        editCode = (EditText) getView(R.id.edit_code);
        btnCode = (TextView) getView(R.id.btn_code);
        btnCode.setOnClickListener(this);
        // The timer runs 120000 ms in 1000 ms ticks. It shows the whole seconds left on btnCode
        // and turns the button back on when it finishes.
        countDownTimer = new ResendCodeTimer(120000, 1000);
        // menuItemListener is set by a field initializer, so it already exists when initViews
        // passes it here. The menu supplies the menu_next item.
        setMenuResId(R.menu.menu_user_info, menuItemListener);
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
            case R.id.btn_code:
                if (MobileValidator.validateMobile(editMobile.getText().toString())) {
                    // Sends the SMS code request for the entered mobile.
                    requestCode();
                    countDownTimer.start();
                } else {
                    SnackbarUtil.show(this, R.string.mobile_error);
                }
                break;
        }
    }

    private void requestCode() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("tel", editMobile.getText().toString());
        params.put("flag", codeFlag);
        super.request(ApiUrls.getVerificationTelPath,params);
    }

    /**
     * Nothing is checked locally: an empty number or code is sent as it is, and the server's reply
     * decides.
     */
    final void submitVerify() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("tel", editMobile.getText().toString());
        params.put("code", editCode.getText().toString());
        params.put("flag", verifyFlag);
        super.request(ApiUrls.getVerificationCodePath,params);
    }

    Toolbar.OnMenuItemClickListener menuItemListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_next:
                    submitVerify();
                    break;
            }

            // Returning false reports the item as not consumed by this listener.
            return false;
        }
    };

    @Override
    public void success(String responseStr, String flag) {
        if (!responseStr.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase(codeFlag)) {

            }else if(flag.equalsIgnoreCase(verifyFlag)){
                if(responseStr.equalsIgnoreCase("SUCCESS")){
                    // The finish is scheduled before SetPasswordActivity starts. The new screen
                    // receives "password" = 3 plus the tel and code read from the fields when the
                    // reply arrives, so edits made while the request was pending are what it gets.
                    DelayedActions.activityDelayedFinish(this);
                    startActivity(new Intent(this, SetPasswordActivity.class)
                            .putExtra("password", 3)
                            .putExtra("tel", editMobile.getText().toString())
                            .putExtra("code", editCode.getText().toString()));
                }else {

                }
            }
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancelling stops pending ticks from writing to btnCode after the activity is destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * The class is inner (not static) so onTick and onFinish can reach btnCode and getString.
     */
    class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnCode.setText(R.string.again_validate);
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setClickable(false);
            // Integer division truncates, so 61500 ms left shows 61.
            btnCode.setText(getString(R.string.prefix_second, millisUntilFinished / 1000));
        }
    }
}

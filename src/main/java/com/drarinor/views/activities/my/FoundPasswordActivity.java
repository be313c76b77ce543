/*
 * Resets the login password by SMS: the user enters a mobile number, asks for a code, then submits
 * the code with a new password. Both calls go through BaseActivity.request with a flag string, and
 * success routes each reply by that flag. Only a "found" reply of "SUCCESS" reports success and
 * closes the screen. After each accepted code request, a ResendCodeTimer disables the code button
 * for 120 seconds, and onDestroy cancels the timer.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.MobileValidator;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FoundPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText editPassword;
    private EditText editCode;
    private EditText editMobile;
    private TextView btnCode;
    private ResendCodeTimer countDownTimer;

    private String TAG = "FoundPasswordActivity";
    /**
     * The flags tag each request so success can tell which call a reply belongs to. They are
     * compared ignoring case.
     */
    private String codeFlag = "code";
    private String foundFlag = "found";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_found_password);
        CXYApplication.getInstance().addActivity(this);

        initForm();
    }

    private void initForm() {
        setTitle(R.string.forgot_password);

        getView(R.id.btn_update).setOnClickListener(this);
        btnCode = (TextView) getView(R.id.btn_code);
        btnCode.setOnClickListener(this);

        editMobile = (EditText) getView(R.id.edit_mobile);
        editCode = (EditText) getView(R.id.edit_code);
        editPassword = (EditText) getView(R.id.edit_password);
        // The timer runs 120000 ms with a tick every 1000 ms. Each tick shows the whole seconds
        // left, and onFinish makes the button clickable again.
        countDownTimer = new ResendCodeTimer(120000, 1000);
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
                // The keyboard is hidden whether or not the number turns out to be valid.
                hideInput(this,editMobile);
                if (MobileValidator.validateMobile(editMobile.getText().toString())) {
                    requestCode();
                    // The countdown starts as soon as the request is sent and does not wait for
                    // its reply.
                    countDownTimer.start();
                } else {
                    SnackbarUtil.show(this, R.string.mobile_error);
                }
                break;
            case R.id.btn_update:
                // Only the code and the password are checked here. The code must be non-empty and
                // the password at least 6 characters, so "abc12" (5 characters) is rejected.
                if (TextUtils.isEmpty(editCode.getText())) {
                    SnackbarUtil.show(this, R.string.code_empty);
                } else if (editPassword.length() < 6) {
                    SnackbarUtil.show(this, R.string.password_length_error);
                } else {
                    resetPassword();
                }
                break;
        }
    }

    private void requestCode() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("tel", editMobile.getText().toString());
        params.put("flag", codeFlag);
        super.request(ApiUrls.setPasswordSmsPath,params);
    }


    /**
     * 找回密码
     */
    private void resetPassword() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("tel", editMobile.getText().toString());
        params.put("code", editCode.getText().toString());
        // Only the new password passes through CryptoUtils.encrypt. The number and the code are
        // sent as typed.
        params.put("newPassword", CryptoUtils.encrypt(editPassword.getText().toString()));
        params.put("flag", foundFlag);
        super.request(ApiUrls.retrievePasswordPath,params);
    }

    @Override
    public void success(String responseStr, String flag) {
        // A reply of "error", in any letter case, is ignored. A code reply triggers nothing
        // further, so the countdown is the only visible response.
        if (!responseStr.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase(codeFlag)) {

            }else if(flag.equalsIgnoreCase(foundFlag)){
                if(responseStr.equalsIgnoreCase("SUCCESS")){
                    SnackbarUtil.show(this,R.string.reset_password_success);
                    DelayedActions.activityDelayedFinish(this);
                }else {
                    SnackbarUtil.show(this,R.string.reset_password_fail);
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
     * The class is inner (not static) so its callbacks can reach btnCode and getString of the
     * enclosing activity.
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
            // Integer division truncates, so 119999 ms left shows 119 and 999 ms shows 0.
            btnCode.setText(getString(R.string.prefix_second, millisUntilFinished / 1000));
        }
    }
}

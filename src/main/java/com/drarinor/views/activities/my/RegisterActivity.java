/*
 * Collects a mobile number, SMS code and password, checks them on the device, and sends two kinds
 * of server requests through the inherited request method: one for an SMS code, one to register.
 * Each request carries a flag string, and success uses the same codeFlag and registerFlag strings
 * to tell the replies apart. The code button starts a two-minute countdown that disables it until
 * the timer finishes. A successful registration stores the mobile number for login and then closes
 * the screen.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.MobileValidator;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView codeButton;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private CheckBox agreeCheckBox;
    /**
     * Created once in initView and started on each valid code request; onDestroy cancels it.
     */
    private CodeCountdownTimer codeTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_register);
        CXYApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        setTitle(R.string.register);
        getView(R.id.img_back).setOnClickListener(this);
        getView(R.id.btn_register).setOnClickListener(this);
        getView(R.id.text_agreement).setOnClickListener(this);
        codeButton = (TextView) getView(R.id.btn_code);
        mobileEdit = (EditText) getView(R.id.edit_mobile);
        codeEdit = (EditText) getView(R.id.edit_code);
        passwordEdit = (EditText) getView(R.id.edit_password);
        confirmPasswordEdit = (EditText) getView(R.id.edit_confirm_password);
        agreeCheckBox = (CheckBox) getView(R.id.checkbox);
        codeButton.setOnClickListener(this);
        // 120000 ms total with 1000 ms ticks gives a 120-second lockout on the code button.
        codeTimer = new CodeCountdownTimer(120000, 1000);
        // If the launching intent has no typeId extra, this stays null and register sends the
        // literal string "null", since "" + null yields that.
        typeId = getIntent().getStringExtra("typeId");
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
            case R.id.img_back:
                finish();
                break;
            case R.id.text_agreement:
               startActivity(new Intent(this, RegisterAgreementActivity.class));
                break;
            case R.id.btn_code:
                // Hides the keyboard for all four inputs, presumably so it does not cover the
                // snackbar or dialog that follows.
                hideInput(this, mobileEdit);
                hideInput(this, codeEdit);
                hideInput(this, passwordEdit);
                hideInput(this, confirmPasswordEdit);
                // The request and countdown happen only for a number the validator accepts;
                // otherwise no request is sent and the timer is not started.
                if (MobileValidator.validateMobile(mobileEdit.getText().toString())) {
                    requestCode();
                    codeTimer.start();
                } else {
                    SnackbarUtil.show(this, R.string.mobile_error);
                }
                break;
            case R.id.btn_register:
                // Checks run in order and only the first failure is shown: a 5-character password
                // reports length even if the confirmation also differs.
                if (passwordEdit.length() < 6) {
                    SnackbarUtil.show(this, R.string.password_length_error);
                } else if (!passwordEdit.getText().toString().equalsIgnoreCase(confirmPasswordEdit.getText().toString())) {
                    SnackbarUtil.show(this, R.string.password_not_accord);
                } else if (!agreeCheckBox.isChecked()) {
                    SnackbarUtil.show(this, R.string.please_agree_agreement);
                } else {
                    register();
                }
                break;
        }
    }

    private void requestCode() {

        showLoadingDialog(false);

        Map<String, String> params = new HashMap<>();
        params.put("tel", mobileEdit.getText().toString());
        // The same flag value is later compared in success to pick the handling branch.
        params.put("flag", codeFlag);
        super.request(ApiUrls.smsPath, params);

    }

    private void register() {

        showLoadingDialog(false);

        Map<String, String> params = new HashMap<>();
        params.put("tel", mobileEdit.getText().toString());
        params.put("password", passwordEdit.getText().toString());
        params.put("type", "" + typeId);
        params.put("code", codeEdit.getText().toString());
        params.put("flag", registerFlag);
        super.request(ApiUrls.loginAddVerificationPath, params);

    }

    @Override
    public void success(String content, String flag) {
       // A reply body of "error", in any letter case, is ignored for both flags.
       if (!content.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase(codeFlag)) {

            } else if (flag.equalsIgnoreCase(registerFlag)) {
                // Only a body equal to "SUCCESS", ignoring case, counts as registered; any other
                // body shows the failure message.
                if (content.equalsIgnoreCase("SUCCESS")) {
                    SnackbarUtil.show(this, R.string.register_success);
                    com.drarinor.util.PreferenceUtils.putString(this, "register_name", mobileEdit.getText().toString());
                    // Stores the new number as the login name and clears any saved password, so
                    // the user must type it again.
                    com.drarinor.util.PreferenceUtils.putString(this, "register_password", null);
                    com.drarinor.util.PreferenceUtils.putBoolean(this, "first_login", true);
                    com.drarinor.util.DelayedActions.activityDelayedFinish(this);
                } else {
                    SnackbarUtil.show(this, R.string.register_fail);
                }
            }
        }
    }

    /**
     * Inner class so its callbacks can reach codeButton directly.
     */
    class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeButton.setText(R.string.again_validate);
            codeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setClickable(false);
            // Integer division floors the seconds: 119999 ms remaining shows 119.
            codeButton.setText(getString(R.string.prefix_second, millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from updating codeButton after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    private String TAG = "RegisterActivity";
    /**
     * These strings mark requests as code or registration, and success matches replies against
     * them.
     */
    private String codeFlag = "code";
    private String registerFlag = "register";
    private String typeId = null;
}

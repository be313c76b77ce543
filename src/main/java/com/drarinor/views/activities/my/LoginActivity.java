/*
 * Logs in with a mobile number and an SMS code. ButterKnife fills the Bind fields and sends the
 * three clicks to onClick. The code button sends the SMS request and starts a 120-second
 * countdown. The login button sends the number and code. Its reply either reports the number as
 * unregistered, or is parsed as a UserBean that is stored in CXYApplication before MainActivity
 * opens. The last number used is kept under "register_name" in preferences and restored into the
 * field on every resume.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.MobileValidator;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.edit_mobile)
    EditText editMobile;
    //获取验证码按钮
    @Bind(R.id.btn_code)
    TextView mBtnCode;
    //验证码输入框
    @Bind(R.id.edit_code)
    EditText mEditCode;
    private ResendCodeTimer countDownTimer;
    private String TAG = "LoginActivity";
    @Bind(R.id.root_container)
    LinearLayout rootContainer;

    private final String codeFlag = "code";
    private final String loginFlag = "login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CXYApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        // bind must come after setContentView so that the bound ids exist. Until this line the
        // Bind fields are null.
        ButterKnife.bind(this);
        // The timer is made before initLayout and before any click can start it.
        countDownTimer = new ResendCodeTimer(120000, 1000);
        initLayout();
    }

    private void initLayout() {
        setTitle(R.string.login);
        // On API 19 and lower, the root container's padding is set to zero on all sides.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            rootContainer.setPadding(0, 0, 0, 0);
        }
    }


    @Override
    @OnClick({R.id.btn_login,R.id.btn_code, R.id.tv_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                if (MobileValidator.validateMobile(editMobile.getText().toString())) {
                    requestCode();
                    // The number is saved when a code is requested, so the next onResume puts it
                    // back in the field.
                    PreferenceUtils.putString(this, "register_name", editMobile.getText().toString());
                    countDownTimer.start();
                } else {
                    SnackbarUtil.show(this, R.string.mobile_error);
                }
                break;
            case R.id.tv_register:
                // Register only needs both fields to be non-empty. The number is not validated and
                // the code is not sent before RegisterMemberTypeActivity opens.
                if(TextUtils.isEmpty(editMobile.getText())||TextUtils.isEmpty(mEditCode.getText())){
                    SnackbarUtil.show(this,R.string.tel_code_empty);
                }else {
                    startActivity(new Intent(this, RegisterMemberTypeActivity.class));
                }

                break;
            case R.id.btn_login:
                hideInput(this,editMobile);
                if (!MobileValidator.validateMobile(editMobile.getText().toString())) {
                    SnackbarUtil.show(this, R.string.mobile_error);
                } else if (TextUtils.isEmpty(mEditCode.getText())) {
                    SnackbarUtil.show(this, R.string.code_empty);
                }else {
                    PreferenceUtils.putString(this, "register_name", editMobile.getText().toString());
                    login();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // This runs on every resume, so text typed but not saved is replaced by the stored number.
        String mobile = PreferenceUtils.getString(this, "register_name");
        editMobile.setText(mobile);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every activity registered with CXYApplication and then ends the process.
        // Any other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CXYApplication.getInstance().finishAll();
            System.exit(0);
        }

        return false;
    }

    private void requestCode() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("tel", editMobile.getText().toString());
        params.put("flag", codeFlag);
        super.request(ApiUrls.loginSmsPath,params);
    }

    private void login() {
        showLoadingDialog(true);
        // The loading text is set after the dialog is shown.
        setLoadingText(R.string.logining);
        Map<String, String> params = new HashMap<>();
        params.put("tel", editMobile.getText().toString());
        params.put("code", mEditCode.getText().toString());
        params.put("flag", loginFlag);
        super.request(ApiUrls.loginVerificationPath,params);
    }

    @Override
    public void success(String responseStr, String flag) {
        // Only login replies are handled, and code replies get nothing. A reply of "error" is
        // ignored, "SUCCESS" means the number has no account, and any other reply is parsed as
        // UserBean JSON.
        if (flag.equalsIgnoreCase(loginFlag)) {
            if (!responseStr.equalsIgnoreCase("error")) {
                if(responseStr.equalsIgnoreCase("SUCCESS")){
                    SnackbarUtil.show(this,R.string.tel_not_register);
                }else {
                    UserBean bean = JSON.parseObject(responseStr, UserBean.class);
                    // The friend-list broadcast with the force-refresh extra set to true goes out
                    // before the user is stored and MainActivity starts.
                    sendBroadcast(new Intent("update_friend_list").putExtra("friend_list_force_refresh", true));
                    CXYApplication.getInstance().setUserBean(bean);
                    startActivity(new Intent(this, MainActivity.class));
                    // Finishing removes login from the back stack, so back from MainActivity does
                    // not return here.
                    finish();
                }
            }
        }
    }

    /**
     * The class is inner (not static) so its callbacks reach mBtnCode and getString of the
     * activity.
     */
    class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnCode.setText(R.string.again_validate);
            mBtnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnCode.setClickable(false);
            // Integer division truncates, so 119999 ms left shows 119.
            mBtnCode.setText(getString(R.string.prefix_second, millisUntilFinished / 1000));
        }
    }
}

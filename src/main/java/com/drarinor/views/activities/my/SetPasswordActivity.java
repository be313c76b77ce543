/*
 * Collects a six-digit payment password in a grid input and sends it to one of three server
 * endpoints. The endpoint depends on the int extra "password": first-time set (the default),
 * update, or reset using the tel and code extras. The done-menu listener validates the input and
 * calls setFirstPassword, updatePassword or resetPassword. Each of these encodes the password with
 * CryptoUtils and posts it together with a flag string. success receives a flag, matches it
 * against the same three strings, shows the matching success or failure message, and on "SUCCESS"
 * closes the screen after a delay.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.bean.UserBean;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置、修改或重置支付密码
 */
public class SetPasswordActivity extends BaseActivity {
    /**
     * The allowed values of the "password" intent extra; they select the endpoint, the hint text
     * and which parameters are sent.
     */
    public static final int TYPE_SET = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_RESET = 3;
    int passwordType;
    GridPasswordView passwordView;
    private TextView explainText;
    private String code,tel;
    private UserBean userBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_set_password);
        CXYApplication.getInstance().addActivity(this);
        userBean = CXYApplication.getInstance().getUserBean();
    }

    @Override
    public void initViews() {
        setTitle(R.string.set_password);
        explainText = (TextView) getView(R.id.tv_password_explain);
        passwordView = (GridPasswordView) getView(R.id.pswView);
        // A missing extra falls back to TYPE_SET. Any value other than 1, 2 or 3 leaves the done
        // button doing nothing, because the listener has no branch for it.
        passwordType = getIntent().getIntExtra("password", TYPE_SET);
        if (passwordType == TYPE_UPDATE){
            explainText.setText(R.string.set_new_password);
        }else {
            explainText.setText(R.string.set_password_hint);
        }
        // tel and code are read only in reset mode; in the other modes they stay null and are
        // never sent.
        if (passwordType == TYPE_RESET){
            tel = getIntent().getStringExtra("tel");
            code = getIntent().getStringExtra("code");
        }
        setMenuResId(R.menu.menu_user_info, menuListener);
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
     * Each request carries one of these flags, and success compares the returned flag with them,
     * ignoring case, to tell which request is answering.
     */
    private final String FLAG_DEFAULT = "default";
    private final String FLAG_UPDATE = "update";
    private final String FLAG_RESET = "reset";

    Toolbar.OnMenuItemClickListener menuListener =  new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Every mode applies the same checks: empty input shows tip_set_password, any length
            // other than 6 shows tip_pswView_count, and otherwise the request goes out. For
            // example, "12345" shows the count tip, while "123456" is sent.
            String password = passwordView.getPassWord();
            if (passwordType == TYPE_SET){
                if (TextUtils.isEmpty(password)){
                    SnackbarUtil.show(SetPasswordActivity.this, R.string.tip_set_password);
                }else if (password.length() != 6){
                    SnackbarUtil.show(SetPasswordActivity.this, R.string.tip_pswView_count);
                }else {
                    setFirstPassword();
                }
            }else if (passwordType == TYPE_UPDATE){
                if (TextUtils.isEmpty(password)){
                    SnackbarUtil.show(SetPasswordActivity.this, R.string.tip_set_password);
                }else if (password.length() != 6){
                    SnackbarUtil.show(SetPasswordActivity.this, R.string.tip_pswView_count);
                }else {
                    updatePassword();
                }
            }else if (passwordType == TYPE_RESET){
                if (TextUtils.isEmpty(password)){
                    SnackbarUtil.show(SetPasswordActivity.this, R.string.tip_set_password);
                }else if (password.length() != 6){
                    SnackbarUtil.show(SetPasswordActivity.this, R.string.tip_pswView_count);
                }else {
                    resetPassword();
                }
            }
            return false;
        }
    };

    /**
     * Sends the logged-in user's id and the encoded password to setFirstPayPasswordPath. userBean
     * is read once in onCreate. Any exception while the parameters are built, such as one from
     * encoding, is printed, and no request is sent.
     */
    final void setFirstPassword() {
        showLoadingDialog(false);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userBean.getUserId());
            map.put("password", CryptoUtils.encode(passwordView.getPassWord()));
            map.put("flag", FLAG_DEFAULT);
            super.request(com.drarinor.util.ApiUrls.setFirstPayPasswordPath, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An update sends the new password under the key "newPassword", not "password", to
     * setPayPasswordPath, along with the user id; no old password is included.
     */
    final void updatePassword() {
        showLoadingDialog(false);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userBean.getUserId());
            map.put("newPassword", CryptoUtils.encode(passwordView.getPassWord()));
            map.put("flag", FLAG_UPDATE);
            super.request(com.drarinor.util.ApiUrls.setPayPasswordPath, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reset identifies the account by the tel and code passed in the intent instead of by
     * userId, and posts to walletRetrievePasswordPath.
     */
    final void resetPassword() {
        showLoadingDialog(false);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("tel", tel);
            map.put("code", code);
            map.put("password", CryptoUtils.encode(passwordView.getPassWord()));
            map.put("flag", FLAG_RESET);
            super.request(com.drarinor.util.ApiUrls.walletRetrievePasswordPath, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(String result, String flag) {
        // "error" is ignored. Any other reply that is not "SUCCESS" (ignoring case) counts as a
        // failure for its flag; for example, "fail" with flag "update" shows
        // update_pay_password_fail.
        if (!result.equalsIgnoreCase("error")){
            if(flag.equalsIgnoreCase(FLAG_DEFAULT)){
                if (result.equalsIgnoreCase("SUCCESS")){
                    SnackbarUtil.show(this, R.string.set_pay_password_success);
                    // The screen is closed through DelayedActions rather than straight away.
                    DelayedActions.activityDelayedFinish(this);
                }else {
                    SnackbarUtil.show(this, R.string.set_pay_password_fail);
                }
            }else if(flag.equalsIgnoreCase(FLAG_UPDATE)){
                if (result.equalsIgnoreCase("SUCCESS")){
                    SnackbarUtil.show(this, R.string.update_pay_password_success);
                    DelayedActions.activityDelayedFinish(this);
                }else {
                    SnackbarUtil.show(this, R.string.update_pay_password_fail);
                }
            }else if(flag.equalsIgnoreCase(FLAG_RESET)){
                if (result.equalsIgnoreCase("SUCCESS")){
                    SnackbarUtil.show(this, R.string.reset_pay_password_success);
                    DelayedActions.activityDelayedFinish(this);
                }else {
                    SnackbarUtil.show(this, R.string.reset_pay_password_fail);
                }
            }
        }
    }
}

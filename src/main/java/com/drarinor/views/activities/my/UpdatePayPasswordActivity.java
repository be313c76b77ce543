/*
 * First step of changing the wallet payment password: the user enters the current one in a grid
 * password view. submit encodes it and sends it with the user id to the verification endpoint, and
 * is reached through the toolbar menu listener class. A "SUCCESS" reply opens SetPasswordActivity
 * with an integer extra and finishes this screen.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DelayedActions;
import com.drarinor.views.activities.BaseActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包支付密码修改
 */
public class UpdatePayPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_update_pay_password);
        CXYApplication.getInstance().addActivity(this);
        // The user is read once here; submit uses this copy, not a fresh lookup.
        userBean=CXYApplication.getInstance().getUserBean();
    }

    @Override
    public void initViews() {
        setTitle(R.string.update_password);
        passwordView= (GridPasswordView) getView(R.id.pswView);
        setMenuResId(R.menu.menu_user_info,menuListener);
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

    //菜单响应事件
    Toolbar.OnMenuItemClickListener menuListener = new UpdatePayPasswordMenuListener(this);
    private UserBean userBean;
    GridPasswordView passwordView;

    //校验当前支付密码
    final void submit() {
        showLoadingDialog(false);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userBean.getUserId());
            // Uses CryptoUtils.encode, not the encrypt method the login password screen uses.
            map.put("password",CryptoUtils.encode(passwordView.getPassWord()));
            super.request(ApiUrls.setVerificationPasswordPath, map);
        } catch (Exception e) {
        }
    }

    @Override
    public void success(String info) {
        if (info.equalsIgnoreCase("SUCCESS")) {
            // Passes the integer 2 under "password" unchanged; other replies leave the user on
            // this screen.
            startActivity(new Intent(this, SetPasswordActivity.class).putExtra("password", 2));
            DelayedActions.activityDelayedFinish(this);
        }
    }
}

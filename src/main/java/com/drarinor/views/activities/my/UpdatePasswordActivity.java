/*
 * Changes the login password. The update button hides the keyboard, requires both fields to have
 * at least six characters and sends the user id with both passwords encrypted. A "SUCCESS" reply
 * logs out of the chat service, clears the saved login name and password, opens the login screen
 * and finishes this one. Views are set up in initForm from onCreate rather than in initViews.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录密码修改
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldPasswordEdit, newPasswordEdit;

    private String className = "UpdatePasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CXYApplication.getInstance().addActivity(this);
        addView(R.layout.activity_update_password);
        // Runs after addView so the views it looks up exist.
        initForm();
    }

    private void initForm() {
        setTitle(R.string.update_password);
        getView(R.id.img_back).setOnClickListener(this);
        getView(R.id.btn_update).setOnClickListener(this);
        oldPasswordEdit = (EditText) getView(R.id.edit_old_password);
        newPasswordEdit = (EditText) getView(R.id.edit_new_password);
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
            case R.id.btn_update://点击修改密码
                hideInput(this, oldPasswordEdit);//取消键盘显示
                hideInput(this, newPasswordEdit);//取消键盘显示
                // Counts characters only: "12345" (5) is rejected for either field, "123456"
                // passes.
                if (oldPasswordEdit.getText().toString().length() < 6 || newPasswordEdit.getText().toString().length() < 6) {
                    SnackbarUtil.show(this, R.string.password_length_error);
                } else {
                    requestUpdatePassword();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    //更新用户登录密码
    private void requestUpdatePassword() {
        showLoadingDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        // Both old and new values go through the same CryptoUtils.encrypt before sending.
        map.put("password", CryptoUtils.encrypt(oldPasswordEdit.getText().toString()));
        map.put("newPassword",CryptoUtils.encrypt(newPasswordEdit.getText().toString()));
        super.request(ApiUrls.setPasswordPath, map);
    }

    @Override
    public void success(String info) {
        // Replies other than "SUCCESS" show no message from this method.
        if (info.equalsIgnoreCase("SUCCESS")) {
            SnackbarUtil.show(this, R.string.update_password_success);
            RongIM.getInstance().logout();
            // Storing null under the saved credential keys clears them before the user is sent to
            // log in again.
            PreferenceUtils.putString(this, "register_name", null);
            PreferenceUtils.putString(this, "register_password", null);
            startActivity(new Intent(this, LoginActivity.class));
            DelayedActions.activityDelayedFinish(this);
        }
    }
}

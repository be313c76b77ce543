/*
 * Logs the user out: ends the RongIM session, deletes stored friends and user data, and blanks the
 * saved register name and password. It then opens the login screen, finishes this screen after a
 * delay and clears the application's current user.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.CXYApplication;
import com.drarinor.util.DataManager;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.PreferenceUtils;

import io.rong.imkit.RongIM;

class SettingLogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        RongIM.getInstance().logout();
        DataManager.getInstance().deleteAllFriend();
        DataManager.getInstance().deleteUser();
        RongIM.getInstance().disconnect();
        // Writing null overwrites the stored credentials, so no saved login remains.
        PreferenceUtils.putString(this.activity, "register_name", null);
        PreferenceUtils.putString(this.activity, "register_password", null);
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        DelayedActions.activityDelayedFinish(this.activity);
        CXYApplication.getInstance().setUserBean(null);
    }
}

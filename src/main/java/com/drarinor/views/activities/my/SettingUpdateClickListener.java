/*
 * Starts downloading the update described by the activity's updateResponse, which
 * SettingUpdateListener stores when an update is found.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class SettingUpdateClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingUpdateClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        UmengUpdateAgent.startDownload(this.activity.context, this.activity.updateResponse);
    }
}

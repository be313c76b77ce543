/*
 * Starts a background Glide disk-cache clear and shows 0M as the cache size at once, without
 * waiting for the clear to finish.
 */
package com.drarinor.views.activities.my;

import android.view.View;

class SettingClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClearCacheClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        new ClearCacheThread(this).start();
        this.activity.cacheSizeText.setText("0M");
    }
}

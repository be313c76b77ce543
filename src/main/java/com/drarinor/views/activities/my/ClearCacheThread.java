/*
 * Background thread that empties Glide's disk cache for the application.
 */
package com.drarinor.views.activities.my;

import com.bumptech.glide.Glide;

class ClearCacheThread extends Thread {
    final SettingClearCacheClickListener listener;

    ClearCacheThread(SettingClearCacheClickListener settingClearCacheClickListener) {
        this.listener = settingClearCacheClickListener;
    }

    @Override
    public void run() {
        // Glide requires clearDiskCache to run off the main thread, which is why this work sits in
        // a Thread.
        Glide.get(this.listener.activity.getApplicationContext()).clearDiskCache();
    }
}

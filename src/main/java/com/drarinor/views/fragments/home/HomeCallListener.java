/*
 * Click handler that dials a fixed phone number from the home fragment. It asks PermissionUtil for
 * CALL_PHONE and starts an ACTION_CALL intent for "tel:" plus the number only when that request
 * returns true.
 */
package com.drarinor.views.fragments.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.util.PermissionUtil;

class HomeCallListener implements View.OnClickListener {
    final HomeFragment fragment;
    final String phone;

    HomeCallListener(HomeFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // The fragment's context field must hold an Activity for this cast to succeed; request
        // code 0 is passed to PermissionUtil.
        if (PermissionUtil.requestPermission((Activity) fragment.context, Manifest.permission.CALL_PHONE, 0)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            fragment.startActivity(intent);
        }
    }
}

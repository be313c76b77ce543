/*
 * Call-button handler for one trailer row. It requests CALL_PHONE through the adapter's fragment
 * activity and, only when PermissionUtil returns true, dials the row bean's trailer phone number
 * with ACTION_CALL.
 */
package com.drarinor.views.fragments.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.TrailerInfoBean;
import com.drarinor.util.PermissionUtil;

class TrailerCallListener implements View.OnClickListener {

    final TrailerAdapter adapter;
    final TrailerInfoBean data;

    TrailerCallListener(TrailerAdapter adapter, TrailerInfoBean data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (PermissionUtil.requestPermission(adapter.fragment.getActivity(), Manifest.permission.CALL_PHONE, 0)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getUserTrailerTel()));
            adapter.fragment.startActivity(intent);
        }
    }

}

/*
 * Places a phone call to the user of one sales item when its view is clicked, but only when
 * PermissionUtil reports the call permission for the Activity in SellFragment.context; the call is
 * launched through the adapter's fragment.
 */
package com.drarinor.views.fragments.resource;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.SalesDetailBean;
import com.drarinor.util.PermissionUtil;

class CallClickListener2 implements View.OnClickListener {
    final SalesDetailBean bean;
    final SellListAdapter adapter;

    CallClickListener2(SellListAdapter adapter, SalesDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (PermissionUtil.requestPermission((Activity) SellFragment.context, Manifest.permission.CALL_PHONE, 0)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // A tel: URI with ACTION_CALL dials the bean's number directly rather than opening the
            // dialer.
            Uri data = Uri.parse("tel:" + bean.getUserTel());
            intent.setData(data);
            adapter.fragment.startActivity(intent);
        }
    }
}

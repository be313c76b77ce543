/*
 * Handles a tap on a buy row's avatar by opening ProfileActivity with the poster's phone number in
 * the "tel" extra.
 */
package com.drarinor.views.fragments.resource;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SearchCarDetailBean;
import com.drarinor.util.PermissionUtil;
import com.drarinor.views.common.activities.ProfileActivity;

class CallClickListener implements View.OnClickListener {

    final BuyListAdapter adapter;
    final SearchCarDetailBean item;

    CallClickListener(BuyListAdapter adapter, SearchCarDetailBean item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // The profile opens only when PermissionUtil.requestPermission returns true, and
        // BuyFragment.appContext must be an Activity for the cast to succeed.
        if (PermissionUtil.requestPermission((Activity) BuyFragment.appContext, Manifest.permission.CALL_PHONE, 0)) {
            Intent intent = new Intent(adapter.fragment.getActivity(), ProfileActivity.class);
            intent.putExtra("tel", item.getSearchCarUser().getUserTel());
            adapter.fragment.startActivity(intent);
        }
    }
}

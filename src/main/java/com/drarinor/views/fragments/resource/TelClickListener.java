/*
 * Click handler for one buy-list row that places a phone call to the number of the row's user. It
 * keeps the adapter, for its fragment, and the row's item, which is read only when the click
 * happens.
 */
package com.drarinor.views.fragments.resource;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.SearchCarDetailBean;
import com.drarinor.util.PermissionUtil;

/**
 * Calls the buyer's number once the CALL_PHONE permission is granted.
 */
class TelClickListener implements View.OnClickListener {
    final BuyListAdapter adapter;
    final SearchCarDetailBean item;

    TelClickListener(BuyListAdapter adapter, SearchCarDetailBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The call is made only when requestPermission returns true; otherwise this click does
        // nothing more, and each later click checks again.
        if (PermissionUtil.requestPermission((Activity) BuyFragment.appContext, Manifest.permission.CALL_PHONE, 0)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getSearchCarUser().getUserTel()));
            adapter.fragment.startActivity(intent);
        }
    }
}

/*
 * Opens ProfileActivity for a sell row's poster, passing the phone number in the same "tel" extra
 * that CallClickListener uses.
 */
package com.drarinor.views.fragments.resource;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SalesDetailBean;
import com.drarinor.views.common.activities.ProfileActivity;

class ProfileClickListener implements View.OnClickListener {
    final SellListAdapter adapter;
    final SalesDetailBean item;

    ProfileClickListener(SellListAdapter adapter, SalesDetailBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), ProfileActivity.class);
        // The item is captured when the row is bound, so the number belongs to the offer that row
        // last showed.
        intent.putExtra("tel", item.getUserTel());
        adapter.fragment.startActivity(intent);
    }
}

/*
 * Opens PublishSellDetailActivity for the clicked sales item, passing only its sales id under the
 * "salesId" extra rather than the whole bean.
 */
package com.drarinor.views.fragments.resource;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SalesDetailBean;
import com.drarinor.views.activities.resource.activities.PublishSellDetailActivity;

class PublishDetailClickListener implements View.OnClickListener {
    final SalesDetailBean bean;
    final SellListAdapter adapter;

    PublishDetailClickListener(SellListAdapter adapter, SalesDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), PublishSellDetailActivity.class);
        intent.putExtra("salesId", bean.getSalesId());
        adapter.fragment.startActivity(intent);
    }
}

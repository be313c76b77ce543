/*
 * Opens PreviewActivity when an image in a sales item's nine-image grid is tapped, sending the
 * item's whole image list along with the index of the tapped image.
 */
package com.drarinor.views.fragments.resource;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SalesDetailBean;
import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.widgets.ninegridview.NineGridView;

class SalesImageClickListener implements NineGridView.OnImageClickListener {
    final SalesDetailBean bean;
    final SellListAdapter adapter;

    SalesImageClickListener(SellListAdapter adapter, SalesDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onImageClicked(int position, View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), PreviewActivity.class);
        // The keys "default_result" and "position" must match what PreviewActivity reads; position
        // is the grid index that NineGridView passes in.
        intent.putExtra("default_result", bean.getImageList());
        intent.putExtra("position", position);
        adapter.fragment.startActivity(intent);
    }
}

/*
 * Opens PreviewActivity on a tapped image of a sales row, passing the row's full image list and
 * the tapped index.
 */
package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SalesCarSourceBean;
import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.widgets.ninegridview.NineGridView;

import java.util.ArrayList;

class SellCarImageClickListener implements NineGridView.OnImageClickListener {
    final SellCarAdapter adapter;
    final SalesCarSourceBean item;

    SellCarImageClickListener(SellCarAdapter adapter, SalesCarSourceBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onImageClicked(int position, View view) {
        // The cast requires getImageList to return an ArrayList; any other List type throws
        // ClassCastException. The list goes under default_result and the index under position.
        adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), PreviewActivity.class).putStringArrayListExtra("default_result", (ArrayList<String>) item.getImageList()).putExtra("position", position));
    }
}

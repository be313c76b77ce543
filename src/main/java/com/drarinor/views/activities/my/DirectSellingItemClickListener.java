/*
 * Item click listener for the direct-selling list; it opens MyDirectSellingDetailActivity with the
 * tapped listing's id as the "id" extra.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.DirectSellingBean;

/**
 * Opens the detail of the tapped direct-selling listing.
 */
class DirectSellingItemClickListener implements AdapterView.OnItemClickListener {
    final MyDirectSellingActivity activity;

    DirectSellingItemClickListener(MyDirectSellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the parent, which maps the clicked position to the adapter's
        // data.
        DirectSellingBean bean = (DirectSellingBean) parent.getItemAtPosition(position);
        this.activity.startActivity(new Intent(this.activity, MyDirectSellingDetailActivity.class).putExtra("id", bean.getId()));
    }
}

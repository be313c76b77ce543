/*
 * Opens PreviewActivity when a photo in CarPhotoListActivity is tapped, handing over the
 * activity's photoUrls and the tapped position.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarPhotoListItemClickListener implements AdapterView.OnItemClickListener {

    final CarPhotoListActivity activity;

    CarPhotoListItemClickListener(CarPhotoListActivity mActivity) {
        activity = mActivity;
    }

    /**
     * The extra keys "default_result" and "position" must match the keys PreviewActivity reads, or
     * the preview gets no list or starts at the wrong page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击后
        activity.startActivity(new Intent(activity.context, PreviewActivity.class)
                .putExtra("default_result", activity.photoUrls)
                .putExtra("position", position));
    }
}

/*
 * Opens PreviewActivity when an image in a special-car row's nine-grid is tapped, passing that
 * row's image list as "default_result" and the tapped index as "position".
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SalesDetailBean;
import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.widgets.ninegridview.NineGridView;

/**
 * Delegate class for onImageClicked
 */
class ImageClickListener implements NineGridView.OnImageClickListener {

    final SpecialCarAdapter host;
    final SalesDetailBean bean;

    ImageClickListener(SpecialCarAdapter host, SalesDetailBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onImageClicked(int position, View imageView) {
        // The context and startActivity come from the activity held by the SpecialCarAdapter, not
        // from the clicked view.
        host.activity.startActivity(new Intent(host.activity.context, PreviewActivity.class).putExtra("default_result", bean.getImageList())
                .putExtra("position", position));
    }
}

/*
 * Opens PreviewActivity when an image in the sell detail's nine-grid is tapped, passing the
 * seller's image list and the tapped index. The intent uses the grid's context, and the seller
 * must already be loaded before an image tap arrives.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.view.View;

import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.widgets.ninegridview.NineGridView;

/**
 * Delegate class for onImageClicked
 */
class PublishSellImageClickListener implements NineGridView.OnImageClickListener {

    final PublishSellDetailActivity activity;

    PublishSellImageClickListener(PublishSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClicked(int position, View imageView) {
        activity.startActivity(new Intent(activity.imageGrid.getContext(), PreviewActivity.class).putExtra("default_result", this.activity.seller.getImageList())
                .putExtra("position", position));
    }
}

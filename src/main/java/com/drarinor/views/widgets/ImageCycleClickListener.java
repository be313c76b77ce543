package com.drarinor.views.widgets;

import android.view.View;

/**
 * Click on one banner page: hands its position on to the cycle view's listener.
 */
class ImageCycleClickListener implements View.OnClickListener {
    final ImageCycleView.CyclePagerAdapter adapter;
    final int position;

    ImageCycleClickListener(ImageCycleView.CyclePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read on each click, not when this object is made.
        adapter.listener.onImageClick(position, v);
    }
}

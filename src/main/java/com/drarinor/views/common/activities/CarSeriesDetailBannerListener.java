/*
 * Feeds images to the ImageCycleView banner on CarSeriesDetailActivity; the banner calls
 * displayImage for each image, and image taps do nothing.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.ImageView;

import com.drarinor.CXYApplication;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.widgets.ImageCycleView;

class CarSeriesDetailBannerListener implements ImageCycleView.ImageCycleListener {

    final CarSeriesDetailActivity activity;

    CarSeriesDetailBannerListener(CarSeriesDetailActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onImageClick(int position, View view) {

    }

    @Override
    public void displayImage(String imageURL, ImageView imageView) {
        // Target size is full screen width by a third of screen height, e.g. 1080×640 on a
        // 1080×1920 screen; unlike the category banner, no scale type is passed.
        ImageLoader.display(imageURL, imageView, CXYApplication.getInstance().getScreenWidth(), CXYApplication.getInstance().getScreenHeight() / 3);
    }
}

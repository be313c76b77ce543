/*
 * Supplies image loading for an ImageCycleView banner on CarModelCategoryActivity: the widget
 * calls displayImage for each image it shows, while taps on an image are ignored.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.ImageView;

import com.drarinor.CXYApplication;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.widgets.ImageCycleView;

class CarModelCategoryImageListener implements ImageCycleView.ImageCycleListener {

    final CarModelCategoryActivity activity;

    CarModelCategoryImageListener(CarModelCategoryActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onImageClick(int position, View view) {

    }

    @Override
    public void displayImage(String imageURL, ImageView imageView) {
        // Loads at full screen width and a third of screen height, center-cropped; on a 1080×1920
        // screen that is 1080×640.
        ImageLoader.displayLarge(imageURL, imageView, CXYApplication.getInstance().getScreenWidth(), CXYApplication.getInstance().getScreenHeight() / 3, ImageView.ScaleType.CENTER_CROP);
    }
}

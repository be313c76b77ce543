/*
 * Supplies image loading for the special-car banner carousel; taps on banner images are ignored.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;
import android.widget.ImageView;

import com.drarinor.R;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.widgets.ImageCycleView;

/**
 * Delegate class for onImageClick & displayImage
 */
class SpecialCarImageCycleListener implements ImageCycleView.ImageCycleListener {

    final SpecialCarActivity activity;

    SpecialCarImageCycleListener(SpecialCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int position, View imageView) {

    }

    @Override
    public void displayImage(String imageURL, ImageView imageView) {
        // Each banner image is loaded at the home top image width and height from resources and
        // scaled with CENTER_INSIDE, so it fits without cropping.
        ImageLoader.display(imageURL, imageView, activity.getResources().getDimensionPixelSize(R.dimen.home_top_image_width),
                activity.getResources().getDimensionPixelSize(R.dimen.home_top_image_height), ImageView.ScaleType.CENTER_INSIDE);
    }
}

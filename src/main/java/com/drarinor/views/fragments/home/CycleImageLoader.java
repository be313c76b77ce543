/*
 * Image callback for the home promotion carousel: each image URL is loaded into its ImageView at
 * the pixel size given by the home_top_image width and height dimension resources, and image
 * clicks do nothing.
 */
package com.drarinor.views.fragments.home;

import android.view.View;
import android.widget.ImageView;

import com.drarinor.R;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.widgets.ImageCycleView;

/** 图片加载器 */
class CycleImageLoader implements ImageCycleView.ImageCycleListener {
    final HomeFragment fragment;

    CycleImageLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayImage(String imageURL, ImageView imageView) {
        // getDimensionPixelSize turns both dimension resources into whole pixels for the current
        // screen density.
        ImageLoader.display(imageURL, imageView,
                fragment.getResources().getDimensionPixelSize(R.dimen.home_top_image_width),
                fragment.getResources().getDimensionPixelSize(R.dimen.home_top_image_height));
    }

    @Override
    public void onImageClick(int position, View imageView) {
    }
}

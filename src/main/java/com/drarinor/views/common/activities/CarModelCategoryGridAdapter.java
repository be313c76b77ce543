/*
 * Binds image URL strings to grid cells for CarModelCategoryActivity: QuickAdapter calls convert
 * for each visible row with a recycled view helper, and convert loads the URL into that cell's
 * image view.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.widget.ImageView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.ImageLoader;

class CarModelCategoryGridAdapter extends com.joanzapata.android.QuickAdapter<String> {

    final CarModelCategoryActivity activity;

    CarModelCategoryGridAdapter(CarModelCategoryActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, String item) {
        // Each image is requested as a square half the screen width wide, so a 1080 px wide screen
        // asks for 540×540 images.
        ImageLoader.displaySmall(item, (ImageView) holder.getView(R.id.image), CXYApplication.getInstance().getScreenWidth() / 2, CXYApplication.getInstance().getScreenWidth() / 2);
    }

}

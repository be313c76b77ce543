/*
 * Shows photo URLs as thumbnails in CarPhotoListActivity: QuickAdapter calls convert per visible
 * item, and convert loads the URL into the item's image view.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.widget.ImageView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.ImageLoader;

class CarPhotoListAdapter extends com.joanzapata.android.QuickAdapter<String> {

    final CarPhotoListActivity activity;

    CarPhotoListAdapter(CarPhotoListActivity mActivity, Context context, int layoutResId) {
        super(context, layoutResId);
        activity = mActivity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, String item) {
        // Requested size is a square a third of the screen width wide, e.g. 360×360 on a 1080 px
        // screen.
        ImageLoader.displaySmall(item, (ImageView) holder.getView(R.id.image), CXYApplication.getInstance().getScreenWidth() / 3, CXYApplication.getInstance().getScreenWidth() / 3);
    }

}

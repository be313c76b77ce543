/*
 * Serves PreviewActivity's resultPaths as ViewPager pages: the count comes from the list size,
 * each page inflates a PhotoView layout and loads its path, and pages are attached to and detached
 * from the container on demand.
 */
package com.drarinor.views.common.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.widgets.photoview.PhotoView;

class PreviewPagerAdapter extends PagerAdapter {

    final PreviewActivity activity;

    PreviewPagerAdapter(PreviewActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public int getCount() {
        return activity.resultPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; container.addView below attaches it.
        View view = activity.getLayoutInflater().inflate(R.layout.item_preview_pager, null);
        final PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        photoView.enable();
        // Loaded at full screen size with CENTER_INSIDE, so the whole image fits the page without
        // cropping.
        ImageLoader.displayLarge((String) activity.resultPaths.get(position), photoView, CXYApplication.getInstance().getScreenWidth(), CXYApplication.getInstance().getScreenHeight(), ImageView.ScaleType.CENTER_INSIDE);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

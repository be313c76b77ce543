/*
 * Handles taps on colour tags on the detail screen. For the tapped colour it updates the
 * activity's preview image and price text, and it records the selection in the price view's tag.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import com.drarinor.bean.CommodityBean3;
import com.drarinor.bean.CommodityColourBean;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout2;
import com.drarinor.views.widgets.flowlayout.TagView;

/**
 * Delegate class for onTagClick
 */
class ColorTagClickListener implements TagFlowLayout.OnTagClickListener {

    final ActivityDetailActivity activity;
    final CommodityBean3 bean;

    ColorTagClickListener(ActivityDetailActivity activity, CommodityBean3 bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public boolean onTagClick(View view, int position, TagFlowLayout2 parent) {
        TagView tagView = (TagView) parent.getChildAt(position);
        // The tag position indexes bean.getCommodityColour() directly, so the tag order must match
        // this list.
        CommodityColourBean colorBean = (CommodityColourBean) bean.getCommodityColour().get(position);
        int count = Integer.parseInt(colorBean.getCommodityColourNumber());
        // Only a count of exactly zero clears the selection tag and returns false.
        if (count == 0) {
            activity.mTextDialogPrice.setTag(null);
            return false;
        }
        if (tagView.isChecked()) {
            ImageLoader.display(colorBean.getCommodityColourUrl(), activity.mIv);
            activity.mTextDialogPrice.setText("￥" + colorBean.getCommodityColourMoney());
            // The tag joins colour id and earnest money with a colon, for example id 7 and money
            // 100 give "7:100"; a null tag means no colour is selected.
            activity.mTextDialogPrice.setTag(colorBean.getCommodityColourId() + ":" + bean.getCommodityEarnestMoney());
        } else {
            activity.mTextDialogPrice.setTag(null);
        }
        return true;
    }
}

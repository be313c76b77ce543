/*
 * Opens PreviewActivity for a tapped image, passing the full image list and the position read from
 * the view's tag.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.views.common.activities.PreviewActivity;

import java.util.ArrayList;

class CrossCarMemorialDetailImageClickListener implements View.OnClickListener {
    final CrossCarMemorialDetailActivity activity;
    final ArrayList imageList;

    CrossCarMemorialDetailImageClickListener(CrossCarMemorialDetailActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.imageList = arrayList;
    }

    @Override
    public void onClick(View v) {
        // The tapped view must carry an Integer tag; a tag of any other type makes the cast throw
        // ClassCastException.
        this.activity.startActivity(new Intent(v.getContext(), PreviewActivity.class)
                .putExtra("default_result", this.imageList)
                .putExtra("position", (Integer) v.getTag()));
    }
}

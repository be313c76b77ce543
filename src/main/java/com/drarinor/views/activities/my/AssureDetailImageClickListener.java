/*
 * Opens PreviewActivity when an image in a NineGridView is tapped, handing over the whole image
 * list and the tapped index.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.widgets.ninegridview.NineGridView;

import java.util.ArrayList;
import java.util.List;

class AssureDetailImageClickListener implements NineGridView.OnImageClickListener {
    final AssureDetailActivity activity;
    /**
     * This is a raw List, but onImageClicked casts it to ArrayList, so any other List
     * implementation throws ClassCastException on the first tap.
     */
    final List list;

    AssureDetailImageClickListener(AssureDetailActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onImageClicked(int position, View view) {
        // The full list goes under "default_result" and the tapped index goes under "position".
        this.activity.startActivity(new Intent(this.activity, PreviewActivity.class)
                .putStringArrayListExtra("default_result", (ArrayList) this.list)
                .putExtra("position", position));
    }
}

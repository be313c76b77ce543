/*
 * Opens PreviewActivity for a show-car detail image, passing the whole image list and the index
 * stored in the clicked view's tag.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.views.common.activities.PreviewActivity;

import java.util.ArrayList;

class ShowCarDetailPreviewListener implements View.OnClickListener {
    final ShowCarDetailActivity activity;
    final ArrayList list;

    ShowCarDetailPreviewListener(ShowCarDetailActivity showCarDetailActivity, ArrayList arrayList) {
        this.activity = showCarDetailActivity;
        this.list = arrayList;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must hold an Integer index into list, or the cast fails.
        this.activity.startActivity(new Intent(view.getContext(), PreviewActivity.class).putExtra("default_result", this.list).putExtra("position", (Integer) view.getTag()));
    }
}

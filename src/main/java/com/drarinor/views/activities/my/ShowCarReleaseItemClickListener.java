/*
 * Handles taps in the release screen's photo grid. The trailing cell starts photo selection once
 * storage permission is granted, and any photo cell opens the preview at that photo.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.util.AppUtils;
import com.drarinor.util.PermissionUtil;
import com.drarinor.views.common.activities.PreviewActivity;

class ShowCarReleaseItemClickListener implements AdapterView.OnItemClickListener {
    final ShowCarReleaseActivity activity;

    ShowCarReleaseItemClickListener(ShowCarReleaseActivity showCarReleaseActivity) {
        this.activity = showCarReleaseActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // the item after the last photo is the "add photo" cell
        if (this.activity.selectedPhotos.size() == i) {
            // Selection starts only when requestPermission returns true; request code 4 tags the
            // permission request.
            if (PermissionUtil.requestPermission((Activity) view.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE", 4)) {
                AppUtils.selectPhoto(this.activity.context, this.activity.selectedPhotos, 1);
            }
        } else {
            // Example: with three photos, tapping position 1 previews the second photo, while
            // position 3 is the add cell.
            this.activity.startActivity(new Intent(this.activity.context, PreviewActivity.class).putExtra("default_result", this.activity.selectedPhotos).putExtra("position", i));
        }
    }
}

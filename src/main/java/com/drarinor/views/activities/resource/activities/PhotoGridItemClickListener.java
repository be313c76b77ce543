/*
 * Handles taps on WarrantSponsorActivity's photo grid, which shows one extra cell after the
 * selected images.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.util.AppUtils;
import com.drarinor.views.common.activities.PreviewActivity;

/**
 * Delegate class for onItemClick
 */
class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {

    final WarrantSponsorActivity activity;

    PhotoGridItemClickListener(WarrantSponsorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to imagePaths.size() is that trailing cell and opens photo selection
        // with the current paths; any other position previews the images starting at that index.
        // For example, with 3 images, position 3 selects and positions 0 to 2 preview.
        if (activity.imagePaths.size() == position) {
            AppUtils.selectPhoto(activity.context, activity.imagePaths, 1);
        } else {
            activity.startActivity(new Intent(activity.context, PreviewActivity.class).
                    putExtra("default_result", activity.imagePaths).putExtra("position", position));
        }
    }
}

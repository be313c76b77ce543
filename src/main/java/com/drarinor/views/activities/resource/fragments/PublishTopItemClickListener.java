/*
 * Handles taps on the image grid of the top publish screen. The cell at index equal to the list
 * size is the add cell, and a tap on it starts photo picking once storage permission is granted. A
 * tap on an image opens PreviewActivity with the paths and the tapped index.
 */
package com.drarinor.views.activities.resource.fragments;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.util.PermissionUtil;
import com.drarinor.views.common.activities.PreviewActivity;

class PublishTopItemClickListener implements AdapterView.OnItemClickListener {
    final PublishTopFragment fragment;

    PublishTopItemClickListener(PublishTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // For example, with two images a tap at position 2 picks a photo, while a tap at 0 or 1
        // opens the preview.
        if (fragment.imagePaths.size() == position) {
            // Asked through the fragment, whose own handler opens the album on the grant.
            if (PermissionUtil.requestPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                fragment.selectPhoto(fragment.getContext(), fragment.imagePaths, 1);
            }
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), PreviewActivity.class)
                    .putExtra("default_result", fragment.imagePaths)
                    .putExtra("position", position));
        }
    }
}

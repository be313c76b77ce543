/*
 * Handles taps on the image grid of the text publish screen. A tap on the cell just past the last
 * image, which is the add cell that ImageGridAdapter appends, starts photo picking once storage
 * permission is granted. A tap on any image opens PreviewActivity with the whole path list and the
 * tapped index.
 */
package com.drarinor.views.activities.resource.fragments;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.util.PermissionUtil;
import com.drarinor.views.common.activities.PreviewActivity;

class PublishTextItemClickListener implements AdapterView.OnItemClickListener {
    final PublishTextFragment fragment;

    PublishTextItemClickListener(PublishTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With three images, positions 0 to 2 are images and position 3 equals the size, so it is
        // the add cell. With nine images the adapter shows no add cell, so this branch cannot be
        // reached.
        if (fragment.imagePaths.size() == position) {
            // Asked through the fragment, so that the grant reaches its own handler, which opens
            // the album.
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

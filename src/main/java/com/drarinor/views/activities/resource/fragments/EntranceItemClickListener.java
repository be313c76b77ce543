package com.drarinor.views.activities.resource.fragments;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.util.PermissionUtil;
import com.drarinor.views.common.activities.PreviewActivity;

class EntranceItemClickListener implements AdapterView.OnItemClickListener {
    final EntranceFragment fragment;

    EntranceItemClickListener(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The last grid cell, one past the selected photos, is the add button. Any other cell
        // opens a preview of the selected list at that index.
        if (fragment.selectedPhotos.size() == position) {
            // Photo picking starts only if the storage permission is already granted. Otherwise
            // the request uses code 3 and the result arrives at the fragment's own handler.
            if (PermissionUtil.requestPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                fragment.selectPhoto(fragment.getActivity(), fragment.selectedPhotos, 1);
            }
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), PreviewActivity.class)
                    .putExtra("default_result", fragment.selectedPhotos)
                    .putExtra("position", position));
        }
    }
}

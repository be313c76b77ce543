/*
 * Deletes the picture at the given position from EntranceFragment's selectedPhotos and tells its
 * photoAdapter to redraw, so the grid loses that picture at once.
 */
package com.drarinor.views.activities.resource.fragments;

import com.drarinor.views.common.adapter.ImageGridAdapter;

class EntranceDeleteListener implements ImageGridAdapter.OnDeleteListener {

    final EntranceFragment fragment;

    EntranceDeleteListener(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void delete(int position) {
        fragment.selectedPhotos.remove(position);
        fragment.photoAdapter.notifyDataSetChanged();
    }
}

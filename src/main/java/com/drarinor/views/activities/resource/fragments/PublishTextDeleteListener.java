/*
 * Removes the image path at the position of the pressed delete button from the fragment's list,
 * then tells the grid adapter its data changed so the cells are rebuilt.
 */
package com.drarinor.views.activities.resource.fragments;

import com.drarinor.views.common.adapter.ImageGridAdapter;

class PublishTextDeleteListener implements ImageGridAdapter.OnDeleteListener {
    final PublishTextFragment fragment;

    PublishTextDeleteListener(PublishTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void delete(int position) {
        fragment.imagePaths.remove(position);
        fragment.imageAdapter.notifyDataSetChanged();
    }
}

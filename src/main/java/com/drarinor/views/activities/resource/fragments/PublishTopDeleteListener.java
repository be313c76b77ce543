/*
 * Removes the image path at the position of the pressed delete button from the fragment's list,
 * then notifies the grid adapter so the cells are rebuilt.
 */
package com.drarinor.views.activities.resource.fragments;

import com.drarinor.views.common.adapter.ImageGridAdapter;

class PublishTopDeleteListener implements ImageGridAdapter.OnDeleteListener {
    final PublishTopFragment fragment;

    PublishTopDeleteListener(PublishTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void delete(int position) {
        fragment.imagePaths.remove(position);
        fragment.imageAdapter.notifyDataSetChanged();
    }
}

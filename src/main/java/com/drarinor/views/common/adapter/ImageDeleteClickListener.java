/*
 * Delete button handler for one grid cell. It holds the cell position captured when the cell was
 * bound and passes it to the adapter's delete listener.
 */
package com.drarinor.views.common.adapter;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    ImageDeleteClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.delete(position);
    }
}

/*
 * Records the long-pressed position and shows the fragment's delete dialog, unless the dialog is
 * missing or already showing.
 */
package com.drarinor.views.fragments.my;

import android.view.View;
import android.widget.AdapterView;

class MyAssureItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyAssureFragment fragment;

    MyAssureItemLongClickListener(MyAssureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.deleteDialog != null && !fragment.deleteDialog.isShowing()) {
            fragment.position = position;
            fragment.deleteDialog.show();
        }
        // Always returns true, so the long press is consumed whether or not the dialog opened.
        return true;
    }
}

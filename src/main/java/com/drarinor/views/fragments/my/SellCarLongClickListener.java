/*
 * Offers deletion on long press only when the fragment has no telephone, and records the pressed
 * row as selectedPosition before showing the dialog.
 */
package com.drarinor.views.fragments.my;

import android.view.View;
import android.widget.AdapterView;

import com.drarinor.util.StringUtils;

class SellCarLongClickListener implements AdapterView.OnItemLongClickListener {
    final SellCarSourceFragment fragment;

    SellCarLongClickListener(SellCarSourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!StringUtils.isEmpty(fragment.telephone)) {
            // With a telephone set, the press is consumed and nothing opens; otherwise false is
            // returned, even after the dialog shows.
            return true;
        } else {
            if (fragment.deleteDialog != null && !fragment.deleteDialog.isShowing()) {
                fragment.selectedPosition = position;
                fragment.deleteDialog.show();
            }
        }
        return false;
    }
}

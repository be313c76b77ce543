/*
 * Offers deletion of a buy-car row on long press, only when the fragment's tel is empty, and
 * records the pressed position first.
 */
package com.drarinor.views.fragments.my;

import android.view.View;
import android.widget.AdapterView;

import com.drarinor.util.StringUtils;

class BuyCarLongClickListener implements AdapterView.OnItemLongClickListener {
    final BuyCarSourceFragment buyFragment;

    BuyCarLongClickListener(BuyCarSourceFragment buyFragment) {
        this.buyFragment = buyFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!StringUtils.isEmpty(buyFragment.tel)) {
            // Returning true consumes the press, so no dialog opens while tel is set.
            return true;
        } else {
            if (buyFragment.deleteDialog != null && !buyFragment.deleteDialog.isShowing()) {
                // Stored before show() so the delete action reads the row that was pressed.
                buyFragment.position = position;
                buyFragment.deleteDialog.show();
            }
            return false;
        }
    }
}

/*
 * Deletes the sales car source at the fragment's selectedPosition, which SellCarLongClickListener
 * sets before it shows the delete dialog.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

class SellCarDeleteClickListener implements View.OnClickListener {
    final SellCarSourceFragment fragment;

    SellCarDeleteClickListener(SellCarSourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteSale(fragment.salesList.get(fragment.selectedPosition).getSalesId());
    }
}

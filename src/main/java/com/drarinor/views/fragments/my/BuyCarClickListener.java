/*
 * Deletes the buy-car source at the fragment's position, which BuyCarLongClickListener stores just
 * before it shows the delete dialog.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

class BuyCarClickListener implements View.OnClickListener {
    final BuyCarSourceFragment fragment;

    BuyCarClickListener(BuyCarSourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteCarSource(fragment.carSources.get(fragment.position).getSearchCarId());
    }
}

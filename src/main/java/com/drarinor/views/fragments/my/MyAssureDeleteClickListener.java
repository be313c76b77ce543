/*
 * Deletes the guarantee transaction at the fragment's position, which
 * MyAssureItemLongClickListener sets before it shows the delete dialog.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

class MyAssureDeleteClickListener implements View.OnClickListener {
    final MyAssureFragment fragment;

    MyAssureDeleteClickListener(MyAssureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteAssure(fragment.assures.get(fragment.position).getVouchTransactionId());
    }
}

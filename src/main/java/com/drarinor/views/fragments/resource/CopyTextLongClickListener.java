/*
 * On a long press, stores this view's text as the fragment's label and opens its list dialog;
 * CopyDialogListener then copies that label.
 */
package com.drarinor.views.fragments.resource;

import android.view.View;

class CopyTextLongClickListener implements View.OnLongClickListener {
    final String text;
    final SellListAdapter adapter;

    CopyTextLongClickListener(SellListAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        // Nothing is stored or shown while the dialog is missing or already open, and returning
        // true consumes the long press so no click follows.
        if (adapter.fragment.listDialog != null) {
            if (!adapter.fragment.listDialog.isShowing()) {
                adapter.fragment.label = text;
                adapter.fragment.listDialog.show();
            }
        }
        return true;
    }
}

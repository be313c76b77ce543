/*
 * On a long press, stores the row's text in the fragment and opens the fragment's copy dialog.
 */
package com.drarinor.views.fragments.resource;

import android.view.View;

class CopyLongClickListener implements View.OnLongClickListener {
    final BuyListAdapter adapter;
    final String content;

    CopyLongClickListener(BuyListAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public boolean onLongClick(View v) {
        // Nothing happens when the dialog is missing or already open.
        if (adapter.fragment.dialog != null && !adapter.fragment.dialog.isShowing()) {
            adapter.fragment.label = content;
            adapter.fragment.dialog.show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}

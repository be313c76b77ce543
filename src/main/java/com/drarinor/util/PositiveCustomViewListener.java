/*
 * Turns a positive-button press into a View.OnClickListener call on the view captured at
 * construction, so the confirm handler of DialogUtils.customViewDialog can read that view's
 * inputs; the dialog and the action are ignored.
 */
package com.drarinor.util;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PositiveCustomViewListener implements MaterialDialog.SingleButtonCallback {

    final View.OnClickListener listener;
    final View view;

    PositiveCustomViewListener(View.OnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
        listener.onClick(view);
    }
}

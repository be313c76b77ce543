/*
 * Turns a positive-button press into a View.OnClickListener call, passing the dialog's root view
 * and dropping the DialogAction. DialogUtils.confirmDialog always attaches it before building.
 */
package com.drarinor.util;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PositiveClickListener implements MaterialDialog.SingleButtonCallback {

    final View.OnClickListener listener;

    PositiveClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
        listener.onClick(dialog.getView());
    }
}

/*
 * Acts on a selection in the fragment's list dialog through the fragment's clipboardManager,
 * clipData, label and listDialog fields, so label must be set before the dialog is shown, as
 * CopyTextLongClickListener does.
 */
package com.drarinor.views.fragments.resource;

import android.content.ClipData;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

/**
 * Handles the copy dialog's items: item 0 copies fragment.label, any other item closes the
 * dialog.
 */
class CopyDialogListener implements MaterialDialog.ListCallback {
    final SellFragment fragment;

    CopyDialogListener(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        switch (which) {
            case 0:
                //点击了复制按钮
                fragment.clipData = ClipData.newPlainText("text", fragment.label);
                // clipData is kept on the fragment, so it still holds the last copied text after
                // this call.
                fragment.clipboardManager.setPrimaryClip(fragment.clipData);
                SnackbarUtil.show(fragment.getActivity(), R.string.copies);
                break;
             default:
                // The null and isShowing checks let this run even when there is no dialog or it is
                // already closed.
                if (fragment.listDialog != null) {
                    if (fragment.listDialog.isShowing()) {
                        fragment.listDialog.dismiss();
                    }
                }
                break;
        }
    }
}

/*
 * Acts on the choice made in the buy fragment's copy dialog, using the text that
 * CopyLongClickListener stored in fragment.label.
 */
package com.drarinor.views.fragments.resource;

import android.content.ClipData;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class CopyDialogCallback implements MaterialDialog.ListCallback {
    final BuyFragment fragment;

    CopyDialogCallback(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        switch (which) {
            // Choice 0 puts that text on the clipboard as plain text and confirms with a snackbar.
            case 0:
                fragment.clipData = ClipData.newPlainText("text", fragment.label);
                fragment.clipboardManager.setPrimaryClip(fragment.clipData);
                SnackbarUtil.show(fragment.getActivity(), R.string.copies);
                break;
            // Any other choice closes the dialog if it is still showing.
            default:
                if (fragment.dialog != null && fragment.dialog.isShowing()) {
                    fragment.dialog.dismiss();
                }
                break;
        }
    }
}

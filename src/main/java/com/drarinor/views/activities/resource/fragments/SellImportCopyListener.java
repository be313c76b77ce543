/*
 * Copies the website string resource to the system clipboard as plain text labelled "text", keeps
 * the ClipData on the fragment, and then shows a snackbar confirming the copy.
 */
package com.drarinor.views.activities.resource.fragments;

import android.content.ClipData;
import android.view.View;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class SellImportCopyListener implements View.OnClickListener {
    final SellImportFragment fragment;

    SellImportCopyListener(SellImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 将对象放到系统剪贴板里
        fragment.clipData = ClipData.newPlainText("text", fragment.getString(R.string.website));
        fragment.clipboardManager.setPrimaryClip(fragment.clipData);
        SnackbarUtil.show(fragment.getActivity(), R.string.copies);
    }
}

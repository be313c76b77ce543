/*
 * On the positive button, this callback selects all entries and deletes the selection. The
 * negative button does nothing.
 */
package com.drarinor.views.activities.my;

import com.afollestad.materialdialogs.MaterialDialog;

class CrossCarMemorialDialogCallback extends MaterialDialog.ButtonCallback {
    final CrossCarMemorialActivity activity;

    CrossCarMemorialDialogCallback(CrossCarMemorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // It takes the same steps, in the same order, as CrossCarMemorialDeleteDialogCallback.
        this.activity.selectAll();
        this.activity.deleteSelected();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}

/*
 * On the positive button, this callback selects every entry and then deletes the selection. The
 * negative button does nothing.
 */
package com.drarinor.views.activities.my;

import com.afollestad.materialdialogs.MaterialDialog;

class CrossCarMemorialDeleteDialogCallback extends MaterialDialog.ButtonCallback {
    final CrossCarMemorialActivity activity;

    CrossCarMemorialDeleteDialogCallback(CrossCarMemorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // selectAll runs first, so deleteSelected acts on every entry rather than only the ones
        // already checked.
        this.activity.selectAll();
        this.activity.deleteSelected();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}

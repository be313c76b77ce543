/*
 * Copies the text of the item chosen in a list dialog into experienceView. Neither the index nor
 * the dialog is used.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class EditExhibitionInfoSelectionListener implements MaterialDialog.ListCallback {
    final EditExhibitionInfoActivity activity;

    EditExhibitionInfoSelectionListener(EditExhibitionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        this.activity.experienceView.setText(text);
    }
}

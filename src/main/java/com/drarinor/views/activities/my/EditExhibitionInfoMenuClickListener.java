/*
 * Checks the exhibition edit form on a toolbar tap. It hides the keyboard from both the address
 * and the introduction fields, then reports the first empty field in a snackbar, or calls submit
 * when both have text.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class EditExhibitionInfoMenuClickListener implements Toolbar.OnMenuItemClickListener {
    final EditExhibitionInfoActivity activity;

    EditExhibitionInfoMenuClickListener(EditExhibitionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.activity.hideInput(this.activity, this.activity.addressEdit);
        this.activity.hideInput(this.activity, this.activity.introduceEdit);
        // Address is checked first, so while it is empty no message about the introduction
        // appears.
        if (TextUtils.isEmpty(this.activity.addressEdit.getText().toString())) {
            SnackbarUtil.show(this.activity, R.string.company_address_empty);
        } else if (TextUtils.isEmpty(this.activity.introduceEdit.getText().toString())) {
            SnackbarUtil.show(this.activity, R.string.exhibition_introduce_empty);
        } else {
            this.activity.submit();
        }
        // False is returned in all three branches.
        return false;
    }
}

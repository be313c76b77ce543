/*
 * Checks the delivery form on a toolbar tap. It hides the keyboard for speechEdit, then shows a
 * snackbar for the first empty field, checking car type before speech. When both are filled it
 * calls submit.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class DeliveryVehicleMenuClickListener implements Toolbar.OnMenuItemClickListener {
    final DeliveryVehicleActivity activity;

    DeliveryVehicleMenuClickListener(DeliveryVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.activity.hideInput(this.activity, this.activity.speechEdit);
        // Only one message is shown per tap, and the speech text is checked only once a type is
        // present.
        if (TextUtils.isEmpty(this.activity.typeView.getText().toString())) {
            SnackbarUtil.show(this.activity, R.string.please_select_car_type);
        } else if (TextUtils.isEmpty(this.activity.speechEdit.getText().toString())) {
            SnackbarUtil.show(this.activity, R.string.please_input_cross_car_speech);
        } else {
            this.activity.submit();
        }
        return false;
    }
}

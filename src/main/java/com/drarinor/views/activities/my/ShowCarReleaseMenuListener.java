/*
 * Validates the show-car release form when a toolbar item is clicked, and calls submit only when
 * car type, price, colour and introduction are all non-empty.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class ShowCarReleaseMenuListener implements Toolbar.OnMenuItemClickListener {
    final ShowCarReleaseActivity activity;

    ShowCarReleaseMenuListener(ShowCarReleaseActivity showCarReleaseActivity) {
        this.activity = showCarReleaseActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.activity.hideInput(this.activity, this.activity.priceEdit);
        this.activity.hideInput(this.activity, this.activity.introduceEdit);
        // The checks stop at the first empty field, so only one message shows per click; for
        // example, with price and colour both empty, only the price hint appears.
        if (TextUtils.isEmpty(this.activity.carTypeText.getText().toString())) {
            SnackbarUtil.show(this.activity, R.string.please_select_car_type);
        } else if (TextUtils.isEmpty(this.activity.priceEdit.getText().toString())) {
            SnackbarUtil.show(this.activity, R.string.please_input_price);
        } else if (TextUtils.isEmpty(this.activity.colorText.getText().toString())) {
            SnackbarUtil.show(this.activity, R.string.please_select_car_type_color);
        } else if (TextUtils.isEmpty(this.activity.introduceEdit.getText().toString())) {
            SnackbarUtil.show(this.activity, R.string.please_input_show_car_introduce);
        } else {
            this.activity.submit();
        }
        return false;
    }
}

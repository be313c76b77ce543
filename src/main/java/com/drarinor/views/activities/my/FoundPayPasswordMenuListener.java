/*
 * Toolbar menu handler that first hides the keyboard, then either warns with a snackbar when
 * editCode is empty or hands off to the activity's submitVerify.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

/**
 * 校验验证码并提交
 */
class FoundPayPasswordMenuListener implements Toolbar.OnMenuItemClickListener {
    /**
     * The Activity.
     */
    final FoundPayPasswordActivity activity;

    /**
     * Instantiates a new Found pay password menu listener.
     *
     * @param activity the activity
     */
    FoundPayPasswordMenuListener(FoundPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.hideInput(activity.editMobile.getContext(), activity.editMobile);

        if (TextUtils.isEmpty(activity.editCode.getText().toString())) {
            SnackbarUtil.show(activity, R.string.code_empty);
        } else {
            activity.submitVerify();
        }

        // Returning false reports the click as unconsumed; the item itself is never checked, so
        // any menu item runs the same steps.
        return false;
    }
}

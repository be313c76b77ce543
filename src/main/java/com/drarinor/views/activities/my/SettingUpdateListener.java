/*
 * Reacts to the Umeng update check. For each of the four handled codes it first closes the
 * checking dialog if one exists, then shows an update dialog, a no-update message, nothing, or a
 * timeout message.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;

import com.drarinor.R;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.SnackbarUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {
    final SettingActivity activity;

    SettingUpdateListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse updateResponse) {
        // 0: update available, 1: no update, 2: no wifi, 3: timeout
        switch (i) {
            case 0:
                if (this.activity.checkingVersionDialog != null) {
                    this.activity.checkingVersionDialog.dismiss();
                }
                // This is stored before the dialog is built, so SettingUpdateClickListener
                // downloads the most recent response.
                this.activity.updateResponse = updateResponse;
                // The dialog is built only once, so its version and log text come from the first
                // response that found an update; later responses only replace updateResponse.
                if (this.activity.updateDialog == null) {
                    this.activity.updateDialog = DialogUtils.confirmDialog(this.activity.context, this.activity.getString(R.string.find_new_version) + updateResponse.version + "\n" + updateResponse.updateLog, this.activity.updateClickListener);
                }
                // Repeated results while the dialog is open leave it as it is.
                if (!this.activity.updateDialog.isShowing()) {
                    this.activity.updateDialog.show();
                    return;
                }
                return;
            case 1:
                if (this.activity.checkingVersionDialog != null) {
                    this.activity.checkingVersionDialog.dismiss();
                }
                SnackbarUtil.show((Activity) this.activity.context, R.string.has_no_new_version);
                return;
            case 2:
                // No message is shown for this code; only the checking dialog is closed.
                if (this.activity.checkingVersionDialog != null) {
                    this.activity.checkingVersionDialog.dismiss();
                    return;
                }
                return;
            case 3:
                if (this.activity.checkingVersionDialog != null) {
                    this.activity.checkingVersionDialog.dismiss();
                }
                SnackbarUtil.show((Activity) this.activity.context, R.string.connection_time_out);
                return;
            // Any other code leaves the checking dialog open.
            default:
                return;
        }
    }
}

/*
 * Receives the Umeng update check result for the welcome screen. Status 0 builds the confirm
 * dialog once, showing the new version and its log. The dialog is shown unless the activity is
 * finishing or the dialog is already visible. Any other status continues start-up with the
 * permission check.
 */
package com.drarinor.views.activities;

import com.drarinor.R;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.LogUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class WelcomeUpdateListener implements UmengUpdateListener {
  final WelcomeActivity activity;

  WelcomeUpdateListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
    switch (updateStatus) {
      case 0: // has update
        LogUtil.d(activity.tag, "has update");
        // Built only once and reused, so repeated results never stack dialogs or replace the first
        // one's listeners.
        if (null == activity.updateDialog) {
          activity.updateDialog = DialogUtils.confirmDialog(activity.activityContext, activity.getString(R.string.find_new_version) + updateInfo.version + "\n" + updateInfo.updateLog, new DownloadClickListener(this, updateInfo), new CancelUpdateClickListener(this));
        }
        if (!activity.isFinishing() && !activity.updateDialog.isShowing()) {
          activity.updateDialog.show();
        }
        break;
      default:
        activity.checkPermissionsAndStart();
        break;
    }
  }
}

/*
 * Handles the update dialog's download button. It closes the dialog, resumes start-up through the
 * permission check, and then passes the update response to the Umeng agent to start the download.
 */
package com.drarinor.views.activities;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

class DownloadClickListener implements View.OnClickListener {
  final WelcomeUpdateListener outer;
  /**
   * The response from the update check that offered this dialog.
   */
  final UpdateResponse response;

  DownloadClickListener(WelcomeUpdateListener outer, UpdateResponse response) {
    this.outer = outer;
    this.response = response;
  }

  @Override public void onClick(View v) {
    outer.activity.updateDialog.dismiss();
    outer.activity.checkPermissionsAndStart();
    UmengUpdateAgent.startDownload(outer.activity.activityContext, response);
  }
}

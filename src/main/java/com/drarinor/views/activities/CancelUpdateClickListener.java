/*
 * Handles the update dialog's cancel button: it closes the dialog, then resumes start-up through
 * the welcome screen's permission check.
 */
package com.drarinor.views.activities;

import android.view.View;

class CancelUpdateClickListener implements View.OnClickListener {
  final WelcomeUpdateListener outer;

  CancelUpdateClickListener(WelcomeUpdateListener outer) {
    this.outer = outer;
  }

  @Override public void onClick(View v) {
    outer.activity.updateDialog.dismiss();
    outer.activity.checkPermissionsAndStart();
  }
}

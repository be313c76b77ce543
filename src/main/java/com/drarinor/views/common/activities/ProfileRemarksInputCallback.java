/*
 * Passes the text typed into a MaterialDialog input to the profile presenter as new remarks for
 * the contact identified by the activity's tel.
 */
package com.drarinor.views.common.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class ProfileRemarksInputCallback implements MaterialDialog.InputCallback {
  final ProfileActivity activity;

  ProfileRemarksInputCallback(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInput(@android.support.annotation.NonNull MaterialDialog dialog, CharSequence input) {
    activity.presenter.requestRemarks(activity.tel, input.toString());
  }
}

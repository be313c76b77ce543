/*
 * A click asks the profile activity's presenter to delete the contact identified by the activity's
 * current tel.
 */
package com.drarinor.views.common.activities;

import android.view.View;

class ProfileDeleteClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  ProfileDeleteClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.presenter.requestDelete(activity.tel);
  }
}

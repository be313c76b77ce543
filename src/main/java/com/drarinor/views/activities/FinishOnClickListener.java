/*
 * Closes the held activity whenever the view it listens on is clicked.
 */
package com.drarinor.views.activities;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
  final BaseActivity activity;

  FinishOnClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}

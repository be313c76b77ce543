/*
 * Behaves exactly like FinishOnClickListener: a click finishes the held activity.
 */
package com.drarinor.views.activities;

import android.view.View;

class FinishOnClickListenerAlt implements View.OnClickListener {
  final BaseActivity activity;

  FinishOnClickListenerAlt(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}

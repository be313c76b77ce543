package com.drarinor.views.activities;

import android.view.animation.Animation;

/**
 * When the start page's fade animation ends, the main screen or the login screen opens.
 */
class WelcomeAnimationListener implements Animation.AnimationListener {
  final WelcomeActivity activity;

  WelcomeAnimationListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    // Nothing opens until the fade ends, so the animation's duration decides how long the start
    // page stays.
    activity.openMainOrLogin();
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}

/*
 * Timer task that clears MainActivity's static exitPending flag when the timer fires.
 */
package com.drarinor.views.activities;

import java.util.TimerTask;

class ResetFlagTimerTask extends TimerTask {
  final MainActivity activity;

  ResetFlagTimerTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    MainActivity.exitPending = false;
  }
}

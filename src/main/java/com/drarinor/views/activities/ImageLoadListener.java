/*
 * Glide request listener for the welcome screen's start image. Whether the image loads or fails,
 * it logs the outcome and moves start-up on to the app update check. Both callbacks return false,
 * so Glide still handles the result as usual and sets the image or error drawable on the target.
 */
package com.drarinor.views.activities;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarinor.util.LogUtil;

class ImageLoadListener implements RequestListener {
  final WelcomeActivity activity;

  ImageLoadListener(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
    LogUtil.d(activity.tag, "onException");
    e.printStackTrace();
    activity.checkAppUpdate();
    return false;
  }

  @Override public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
    LogUtil.d(activity.tag, "onResourceReady");
    activity.checkAppUpdate();
    return false;
  }
}

/*
 * Receives the outcome of a Rong IM conversation deletion for the profile being shown and only
 * logs it under the activity's tag, using the profile user's phone number as the conversation
 * target.
 */
package com.drarinor.views.common.activities;

import com.drarinor.util.LogUtil;

import io.rong.imlib.RongIMClient;

class ConversationDeleteCallback extends RongIMClient.ResultCallback<Boolean> {
  final ProfileActivity activity;

  ConversationDeleteCallback(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Boolean result) {
    LogUtil.d(activity.TAG, "delete conversation for targetId " + activity.userBean.getUserTel() + " result " + result);
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {
    LogUtil.d(activity.TAG, "delete conversation for targetId " + activity.userBean.getUserTel() + " errorCode " + errorCode);
  }
}

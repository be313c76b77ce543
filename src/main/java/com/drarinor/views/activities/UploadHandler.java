/*
 * Handler that takes a list from its message and closes the compress dialog if it is still
 * showing. It then uploads the list with the activity's upload URL, parameters, callback and tag.
 */
package com.drarinor.views.activities;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.drarinor.http.HttpClient;

import java.util.List;

@SuppressLint("HandlerLeak") class UploadHandler extends Handler {
  final BaseActivity activity;

  UploadHandler(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    List list = (List) msg.obj;
    if(activity.compressDialog != null && activity.compressDialog.isShowing()) {
      activity.compressDialog.dismiss();
    }
    HttpClient.upload(activity.uploadUrl,activity.uploadParams,list,activity.httpCallback,activity.uploadTag);
  }
}

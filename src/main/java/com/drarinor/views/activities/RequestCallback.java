/*
 * OkHttp callback that ties a request's lifecycle to its activity. It shows the loading dialog
 * before the request when the activity enables it, and dismisses it after the request. It forwards
 * the raw body text to the activity's uploadHandler instead of returning a parsed value. Network
 * errors show a snackbar and call the activity's failure hook.
 */
package com.drarinor.views.activities;

import android.app.Activity;

import com.drarinor.R;
import com.drarinor.http.okhttp.callback.OkHttpCallback;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.LogUtil;
import com.drarinor.util.SnackbarUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class RequestCallback extends OkHttpCallback {
  final BaseActivity activity;

  RequestCallback(BaseActivity activity) {
    this.activity = activity;
  }

  //提交请求时，显示转圈
  @Override public void onBefore(Request request) {
    if (activity.loadingDialogEnabled) {
      // A dialog that is still showing is reused, so onAfter always sees the one on screen.
      if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
        activity.loadingDialog = DialogUtils.progressDialog(activity.context, activity.loadingTextResId);
      }
      // On a finishing activity the dialog is created but never shown.
      if (!((Activity) activity.context).isFinishing()) {
        activity.loadingDialog.show();
      }
    }
    activity.before();
  }

  @Override public Object parseNetworkResponse(Response response) throws IOException {
    // A response body can be read only once, so it is read here and passed on as message 0;
    // onResponse then receives null.
    String result = response.body().string();
    LogUtil.json(result);
    if (activity.uploadHandler != null) {
      activity.uploadHandler.obtainMessage(0, result).sendToTarget();
    }
    return null;
  }

  @Override public void onError(Request request, Exception e) {
    SnackbarUtil.show((Activity)activity.context, R.string.rc_network_exception);
    activity.failure();
  }

  @Override public void onResponse(Object response) {

  }

  @Override public void onAfter() {
    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
      DelayedActions.dialogDelayedDismiss(activity.loadingDialog);
    }
    activity.after();
  }
}

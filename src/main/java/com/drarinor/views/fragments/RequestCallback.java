/*
 * Drives the fragment's loading dialog and hooks around each HttpClient request. onBefore shows
 * the dialog when showLoading is set and then calls before. parseNetworkResponse forwards the body
 * text to responseHandler, onError shows a network snackbar and calls failure, and onAfter
 * dismisses the dialog through DelayedActions and calls after. parseNetworkResponse returns null,
 * so the JSON reaches the fragment only through the handler message.
 */
package com.drarinor.views.fragments;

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

    final BaseFragment fragment;

    RequestCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBefore(Request request) {
        LogUtil.d("BaseFragment", "request before");
        if (fragment.showLoading) {
            // A dialog that is still showing is reused, so onAfter always sees the one on
            // screen.
            if (fragment.loadingDialog == null || !fragment.loadingDialog.isShowing()) {
                // A new dialog takes the fragment's current loadingText.
                fragment.loadingDialog = DialogUtils.progressDialog(fragment.context, fragment.loadingText);
            }
            // The dialog is not shown while the host activity is finishing, because showing a
            // window for a closing activity fails.
            if (!((Activity) fragment.context).isFinishing()) {
                fragment.loadingDialog.show();
            }
        }
        fragment.before();
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // Reads the body as a string once; an OkHttp response body can be consumed only once.
        String json = response.body().string();
        LogUtil.json(json);
        // Posting moves JSON handling onto responseHandler's thread, since this method can run off
        // the UI thread.
        fragment.responseHandler.obtainMessage(0, json).sendToTarget();
        return null;
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtil.d("BaseFragment", "error " + request.method() + " e " + e.getMessage());
        SnackbarUtil.show(fragment.getActivity(), R.string.rc_network_exception);
        fragment.failure();
    }

    @Override
    public void onResponse(Object response) {
        LogUtil.d("BaseFragment", "request response " + response);
    }

    @Override
    public void onAfter() {
        LogUtil.d("BaseFragment", "request after");
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            // Dismissal goes through DelayedActions instead of happening at once.
            DelayedActions.dialogDelayedDismiss(fragment.loadingDialog);
        }
        fragment.after();
    }

}

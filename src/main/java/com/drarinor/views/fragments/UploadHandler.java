/*
 * Runs on the fragment's upload handler once CompressThread posts its compressed files. It closes
 * the compressing dialog and starts the HTTP upload with the url and params saved by upload. The
 * upload reports through requestCallback, so the usual loading dialog and hooks follow.
 */
package com.drarinor.views.fragments;

import android.os.Handler;
import android.os.Message;

import com.drarinor.http.HttpClient;

import java.io.File;
import java.util.List;

class UploadHandler extends Handler {

    final BaseFragment fragment;

    UploadHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        List<File> files = (List<File>) msg.obj;
        if (fragment.uploadDialog != null && fragment.uploadDialog.isShowing()) {
            fragment.uploadDialog.dismiss();
        }
        HttpClient.upload(fragment.uploadUrl, fragment.uploadParams, files,
                fragment.requestCallback);
    }
}

package com.drarinor.views.activities.my;

import com.drarinor.R;
import com.drarinor.http.okhttp.callback.FileDownloadCallback;
import com.drarinor.util.SnackbarUtil;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.List;

/**
 * Saves a picture that the server already holds to the cache folder, puts the saved file's path in
 * its place and submits the certification again.
 */
class ApplyCertificationDownloadCallback extends FileDownloadCallback {
    final ApplyCertificationActivity activity;
    final List<String> paths;
    final int position;

    ApplyCertificationDownloadCallback(ApplyCertificationActivity applyCertificationActivity, List<String> paths, int position) {
        super(applyCertificationActivity.getCacheDir().getPath(), new File(paths.get(position)).getName());
        this.activity = applyCertificationActivity;
        this.paths = paths;
        this.position = position;
    }

    @Override
    public void onError(Request request, Exception e) {
        SnackbarUtil.show(this.activity, R.string.rc_network_exception);
    }

    @Override
    public void onResponse(File file) {
        this.paths.set(this.position, file.getPath());
        this.activity.submitCertification();
    }
}

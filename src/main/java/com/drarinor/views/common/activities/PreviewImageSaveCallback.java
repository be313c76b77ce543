/*
 * Handles a preview image download: the base class writes the file into the given directory under
 * the given name, then onResponse reports the path in a snackbar, adds the image to MediaStore and
 * broadcasts a media scan.
 */
package com.drarinor.views.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.drarinor.R;
import com.drarinor.http.okhttp.callback.FileDownloadCallback;
import com.drarinor.util.SnackbarUtil;

import java.io.File;
import java.io.FileNotFoundException;

class PreviewImageSaveCallback extends FileDownloadCallback {

    final PreviewActivity activity;
    final View view;

    PreviewImageSaveCallback(PreviewActivity mActivity, String destFileDir, String destFileName, View mView) {
        super(destFileDir, destFileName);
        activity = mActivity;
        view = mView;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {

    }

    @Override
    public void inProgress(float progress) {
    }

    @Override
    public void onResponse(File file) {
        // The view's context is cast to Activity, so the view passed in must sit in an Activity.
        SnackbarUtil.show((Activity) view.getContext(), activity.getString(R.string.save_to, file));
        try {
            MediaStore.Images.Media.insertImage(activity.context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        activity.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

}

/*
 * Handles the photo-source choice from a list dialog. Item 0 takes a camera photo into a file on
 * external storage once write permission is granted, item 1 picks an existing image through
 * ImageCropUtil, and other items are ignored.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.util.PermissionUtil;
import com.drarinor.views.common.crop.ImageCropUtil;

import java.io.File;

class UserInfoPhotoSelectListener implements MaterialDialog.ListCallback {
    final UserInfoActivity activity;

    UserInfoPhotoSelectListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        switch (i) {
            case 0:
                if (PermissionUtil.requestPermission((Activity) this.activity.context, "android.permission.WRITE_EXTERNAL_STORAGE", 4)) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // "output" is the extra key the camera app reads to learn where to save the
                    // full-size image, here capture.jpg at the external storage root.
                    intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "capture.jpg")));
                    // The result comes back to the activity under requestCodeCapture.
                    this.activity.startActivityForResult(intent, this.activity.requestCodeCapture);
                    return;
                }
                return;
            case 1:
                ImageCropUtil.pickImage((Activity) this.activity.context);
                return;
            default:
                return;
        }
    }
}

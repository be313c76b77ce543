package com.drarinor.views.common.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.drarinor.R;

/**
 * Starts the system image picker; the picked image's Uri comes back as the result's data under
 * REQUEST_PICK.
 */
public class ImageCropUtil {

    public static final int REQUEST_PICK = 9162;

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            // Without an app that handles ACTION_GET_CONTENT for images the start throws; a short
            // toast is shown instead and no result comes back.
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.crop_pick_error, Toast.LENGTH_SHORT).show();
        }
    }
}

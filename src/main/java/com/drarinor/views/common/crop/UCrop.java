package com.drarinor.views.common.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the start of the crop screen: UCrop.of(source, destination).asSquare().start(activity).
 * The crop is written to the destination and the screen returns RESULT_OK under REQUEST_CROP,
 * with the destination as the result's data.
 */
public class UCrop {

    public static final int REQUEST_CROP = 6709;

    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";

    private final Intent cropIntent = new Intent();

    /**
     * The source travels as the intent's data and the destination under MediaStore.EXTRA_OUTPUT.
     */
    private UCrop(Uri source, Uri destination) {
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * Sets a 1:1 ratio through the aspect_x and aspect_y extras; without this call neither extra
     * is set.
     */
    public UCrop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    public void start(Activity activity) {
        // The explicit class keeps the intent on this app's CropImageActivity, so no other app is
        // asked.
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }
}

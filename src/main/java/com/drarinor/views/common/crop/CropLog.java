/*
 * Sends crop error messages, with or without a throwable, to the Android error log under one
 * shared tag.
 */
package com.drarinor.views.common.crop;

import android.util.Log;

class CropLog {

    private static final String TAG = "android-crop";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

}

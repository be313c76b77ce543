/*
 * Shows a short Snackbar anchored to the activity's content root, from either a string resource or
 * a literal.
 */
package com.drarinor.util;

import android.app.Activity;
import android.support.design.widget.Snackbar;

/**
 * 在页面底部显示提示
 */
public class SnackbarUtil {

    public static void show(Activity activity, int resId) {
        show(activity, activity.getString(resId));
    }

    public static void show(Activity activity, String text) {
        // Every activity has android.R.id.content, so this needs no layout-specific view.
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }
}

/*
 * Posts the activity finish and the dialog dismiss to a Handler on the main looper, so they run on
 * the UI thread whichever thread calls them. The activity closes after 1.5 s and the dialog after
 * 0.3 s.
 */
package com.drarinor.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 延时关闭页面和对话框，让提示信息或加载动画来得及显示
 */
public class DelayedActions {

    private static final long FINISH_DELAY = 1500;
    private static final long DISMISS_DELAY = 300;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void activityDelayedFinish(final Activity activity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, FINISH_DELAY);
    }

    public static void dialogDelayedDismiss(final MaterialDialog dialog) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismissing if the dialog was already closed during the delay.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, DISMISS_DELAY);
    }
}

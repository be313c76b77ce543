// Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves. There is no update
// server: every check tells the listener, on the main thread, that no update is available.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    /** No popup is ever shown, so the flag changes nothing. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        final UmengUpdateListener current = listener;
        if (current == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onUpdateReturned(UpdateStatus.No, null);
            }
        });
    }

    /** Never offered an update, so there is nothing to download. */
    public static void startDownload(Context context, UpdateResponse response) {
    }
}

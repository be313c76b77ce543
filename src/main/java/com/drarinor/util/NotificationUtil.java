/*
 * Lazily created singleton around the system NotificationManager, used to clear this app's
 * notifications.
 */
package com.drarinor.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知栏
 */
public class NotificationUtil {

    private static NotificationUtil instance;

    private final NotificationManager manager;

    private NotificationUtil(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two instances.
     */
    public static synchronized NotificationUtil getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the cached instance holds
            // no Activity; later calls ignore their context argument.
            instance = new NotificationUtil(context.getApplicationContext());
        }
        return instance;
    }

    /** 清除本应用的所有通知 */
    public void cancelNotification() {
        manager.cancelAll();
    }
}

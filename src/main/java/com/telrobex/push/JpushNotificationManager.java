/*
 * Cancels every notification the app has shown; the null check covers the system returning no
 * notification service.
 */
package com.telrobex.push;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Clears the notifications this app has posted.
 */
public class JpushNotificationManager {

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}

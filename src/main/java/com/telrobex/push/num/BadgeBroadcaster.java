/*
 * Delivers a badge-count broadcast to every receiver that resolves it, sending one
 * package-targeted copy per receiver. On Android O and later, sendBadgeUpdate first tries a copy
 * that carries a fixed badge-update action. It falls back to the caller's own intent when that
 * copy finds no receiver. broadcastIntent resolves receivers through queryReceivers and throws
 * ShortcutBadgeException when nothing matches.
 */
package com.telrobex.push.num;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BadgeBroadcaster {
    public static List<ResolveInfo> queryReceivers(Context context,
            Intent intent) {
        List<ResolveInfo> receivers = context.getPackageManager()
                .queryBroadcastReceivers(intent,
                        0);
        // A null result from the package manager is treated as no receivers, so callers can always
        // test the size.
        if (receivers == null) {
            return Collections.emptyList();
        }
        return receivers;
    }

    public static void sendBadgeUpdate(Context context,
            Intent intent)
            throws ShortcutBadgeException {
        boolean sent = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent badgeIntent = new Intent(intent);
            badgeIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                broadcastIntent(context, badgeIntent);
                sent = true;
            } catch (ShortcutBadgeException ignored) {
            }
        }
        // Reached on devices older than O, or when the fixed-action copy had no receivers; a
        // failure here propagates to the caller.
        if (!sent) {
            broadcastIntent(context, intent);
        }
    }

    public static void broadcastIntent(Context context,
            Intent intent)
            throws ShortcutBadgeException {
        List<ResolveInfo> receivers = queryReceivers(context, intent);
        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: "
                    + intent.toString());
        }
        Iterator<ResolveInfo> iterator = receivers.iterator();
        while (iterator.hasNext()) {
            // A fresh copy is made on each pass, so the package set for one receiver does not
            // carry over to the next; null entries are skipped.
            Intent targetIntent = new Intent(intent);
            ResolveInfo resolveInfo = iterator.next();
            if (resolveInfo != null) {
                targetIntent.setPackage(resolveInfo.activityInfo.packageName);
                context.sendBroadcast(targetIntent);
            }
        }
    }
}

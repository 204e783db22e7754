/*
 * Badge provider for launchers with a badge content provider. It first checks that the provider
 * exists, then inserts one row naming the app's component and its count. The launchers it serves
 * are fixed when it is built.
 */
package com.telrobex.push.num;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Badger for launchers that keep badges in a content provider: the count is inserted into the
 * launcher's badge table through a BadgeQueryHandler, off the calling thread.
 */
public class AsyncQueryBadger implements BadgeProvider {
    private final Uri contentUri;
    private final List<String> launchers;

    public AsyncQueryBadger(Uri contentUri, String... launchers) {
        this.contentUri = contentUri;
        // Arrays.asList gives a fixed-size list, so callers of listLaunchers cannot add or remove
        // entries.
        this.launchers = Arrays.asList(launchers);
    }

    @Override
    public void setBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException {
        // The handler's worker would fail on an unknown provider, so that case is reported here.
        if (context.getPackageManager().resolveContentProvider(contentUri.getAuthority(), 0) == null) {
            throw new ShortcutBadgeException("no badge provider: " + contentUri);
        }
        ContentValues values = new ContentValues();
        // One row per call, with these column names; the insert's outcome is not waited for.
        values.put("package_name", componentName.getPackageName());
        values.put("activity_name", componentName.getClassName());
        values.put("badge_count", badgeCount);
        new BadgeQueryHandler(this, context.getContentResolver()).startInsert(0, null, contentUri, values);
    }

    @Override
    public List<String> listLaunchers() {
        return launchers;
    }
}

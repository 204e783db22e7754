/*
 * Checks the badge helpers against Robolectric's package manager and content resolver.
 * BadgeBroadcaster.sendBadgeUpdate is expected to send ACTION, not the action of the intent it is
 * given, with that intent's extras. It should go only to the package whose receiver declares
 * ACTION, and it should throw ShortcutBadgeException without broadcasting when no receiver
 * matches. AsyncQueryBadger is expected to insert package, activity and count into the provider at
 * its URI, and to throw when no provider serves that authority. BadgeStore plays the launcher's
 * provider and passes each inserted row to the test through a static queue.
 */
package com.telrobex.push.num;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeTest {
    /**
     * The action every badge broadcast is expected to carry, whatever action the passed intent
     * had.
     */
    private static final String ACTION = "me.leolin.shortcutbadger.BADGE_COUNT_UPDATE";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void badgeIntentGoesToTheMatchingReceiverOnly() throws Exception {
        ComponentName receiver = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        // A receiver in another package with a filter for ACTION is the only match the package
        // manager knows, so exactly one targeted broadcast is expected.
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(ACTION));

        // The passed intent has a different action, so only its extras can carry over, and
        // badge_count 3 arriving shows they did.
        BadgeBroadcaster.sendBadgeUpdate(app, new Intent("some.launcher.UPDATE").putExtra("badge_count", 3));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(ACTION, sent.get(0).getAction());
        // The broadcast is limited to the package that owns the matching receiver.
        assertEquals("com.example.launcher", sent.get(0).getPackage());
        assertEquals(3, sent.get(0).getIntExtra("badge_count", 0));
    }

    @Test
    public void noMatchingReceiverFails() {
        try {
            // Robolectric starts each test with a fresh package manager, so no receiver matches
            // here. The call must throw before anything is broadcast, and a normal return reaches
            // fail().
            BadgeBroadcaster.sendBadgeUpdate(app, new Intent("some.launcher.UPDATE"));
            fail();
        } catch (ShortcutBadgeException expected) {
            assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        }
    }

    @Test
    public void asyncQueryBadgerInsertsTheCountIntoTheLauncherProvider() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.example.launcher.badge";
        info.packageName = "com.example.launcher";
        info.name = BadgeStore.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        // Registering the provider info and creating the provider lets resolver calls on the
        // authority reach this BadgeStore.
        Robolectric.buildContentProvider(BadgeStore.class).create(info);
        AsyncQueryBadger badger = new AsyncQueryBadger(Uri.parse("content://com.example.launcher.badge/badge"), "com.example.launcher");

        badger.setBadgeCount(app, new ComponentName("com.nordalia.app", "com.nordalia.app.Main"), 7);

        // The test does not count on the insert having happened during the call: it waits up to
        // five seconds for the row and then drains the main looper. A null from poll would fail
        // the next line.
        ContentValues values = BadgeStore.inserted.poll(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.nordalia.app", values.getAsString("package_name"));
        assertEquals("com.nordalia.app.Main", values.getAsString("activity_name"));
        assertEquals(7, (int) values.getAsInteger("badge_count"));
        try {
            // No provider serves this authority, so setBadgeCount must throw
            // ShortcutBadgeException.
            new AsyncQueryBadger(Uri.parse("content://no.such.launcher/badge")).setBadgeCount(app, new ComponentName("a", "b"), 1);
            fail();
        } catch (ShortcutBadgeException expected) {
        }
    }

    /** The launcher's badge table. */
    public static class BadgeStore extends ContentProvider {
        /**
         * Static so the test can reach rows inserted into the instance that Robolectric created.
         */
        static final LinkedBlockingQueue<ContentValues> inserted = new LinkedBlockingQueue<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

/*
 * Adds two created activities to the ActivityStack singleton by hand, the same way the app's
 * lifecycle hook does. It then checks that finishAllActivity finishes both of them.
 */
package com.telrobex.base.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {

    @Test
    public void finishAllClosesEveryRegisteredActivity() {
        // registered as AppStatus.onActivityCreated registers them
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityStack.getInstance().addActivity(first);
        ActivityStack.getInstance().addActivity(second);

        ActivityStack.getInstance().finishAllActivity();

        // isFinishing becomes true once finish has been called on an activity.
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}

/*
 * Checks that TouchProgressView reports progress to its listener only for touches, never for
 * setProgress. It also checks that a touch's x position maps onto 0 to 100 across the view's
 * 240-pixel width, clamped at both ends. touch() builds and dispatches a single MotionEvent at
 * mid-height.
 */
package com.nordalia.core.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchProgressViewTest {

    @Test
    public void onlyTheUsersTouchReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchProgressView view = new TouchProgressView(activity);
        // Laying out at 240 by 40 gives the view a width to map x against; unlaid, its width would
        // be 0.
        view.layout(0, 0, 240, 40);
        List<Integer> heard = new ArrayList<>();
        view.setOnProgressChangedListener((v, progress) -> heard.add(progress));

        // a status redraw
        view.setProgress(30);
        // A programmatic setProgress, as a status update would make, produces no callback.
        assertEquals(0, heard.size());

        // a drag to the far right end, then past it
        touch(view, MotionEvent.ACTION_DOWN, 239);
        touch(view, MotionEvent.ACTION_MOVE, 400);
        touch(view, MotionEvent.ACTION_UP, 400);
        // Down, move and up together give one callback of 100: x=400 lies past the 240-pixel width
        // and reads as the maximum, and that value is reported once.
        assertEquals(1, heard.size());
        assertEquals(100, (int) heard.get(0));

        // a tap at the far left end
        touch(view, MotionEvent.ACTION_DOWN, 0);
        // A down at x=0 on its own is enough to report 0.
        assertEquals(0, (int) heard.get(1));
    }

    private static void touch(TouchProgressView view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The arguments are downTime, eventTime, action, x, y and metaState; y=20 is the middle of
        // the 40-pixel height.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 20, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool after dispatch.
        event.recycle();
    }
}

/*
 * Debounces taps across the whole app with one static timestamp shared by every caller.
 */
package com.telrobex.base.util;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than 500 ms ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A zero timestamp means no click yet, so the first call is always accepted. Rejected taps
        // leave lastClickTime alone. With an accepted tap at 1000 ms, a tap at 1300 is rejected
        // and one at 1600 is accepted.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

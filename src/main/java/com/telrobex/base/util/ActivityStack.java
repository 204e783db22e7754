/*
 * A process-wide list of activities, maintained through addActivity and removeActivity. It lets
 * every open screen be closed at once.
 */
package com.telrobex.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created (filled by AppStatus).
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        // Returns the live list rather than a copy, so callers must not iterate it while
        // activities are added or removed.
        return activities;
    }

    /**
     * Finishes every open activity; each leaves the stack when it is destroyed.
     */
    public void finishAllActivity() {
        // Iterates over a copy, so activities leaving the list during the loop do not disturb the
        // iteration. finish() only schedules destruction, and removal comes later.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped, so finish() is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

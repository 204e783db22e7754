/*
 * Stateless helpers that read theme attributes, reset a requested orientation through reflection,
 * read the package's version name and tint the status bar. Each one acts only on the activity or
 * context passed in. StatusBarHelper builds on setStatusBarColor.
 */
package com.telrobex.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Workarounds for differences between Android versions, and the app's version name.
 */
public class CompatHelper {

    /**
     * True when the activity's theme is translucent or floating.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        // The order of the attribute array fixes the indices: 0 is windowIsTranslucent and 1 is
        // windowIsFloating. Both default to false when the theme does not set them.
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            // recycle runs in finally, so the TypedArray goes back to its pool even when a read
            // throws.
            a.recycle();
        }
    }

    /**
     * Android 8.0 throws when a translucent or floating activity asks for a fixed orientation:
     * resets the requested orientation to unspecified.
     */
    public static void fixOrientation(Activity activity) {
        try {
            // mActivityInfo is a private framework field reached by reflection. If it is absent or
            // inaccessible, the exception is logged and the activity is left as it was.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                // Only this in-memory ActivityInfo changes; the orientation declared in the
                // manifest is untouched.
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be looked up yields an empty string instead of an exception.
            return "";
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS would override the colour, and setStatusBarColor only takes
        // effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. That is why both flag changes come
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}

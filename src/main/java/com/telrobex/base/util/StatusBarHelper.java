/*
 * init makes the status bar transparent and lets the layout extend beneath it. fitStatusBar then
 * pads a chosen view down by the bar's height so its content stays visible.
 */
package com.telrobex.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * A transparent status bar over the content; screens pad their top by its height.
 */
public class StatusBarHelper {

    public static void init(Activity activity) {
        CompatHelper.setStatusBarColor(activity, Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Moves the view's content below the status bar.
     */
    public static void fitStatusBar(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The id is 0 when the platform has no such dimension. In that case the height is 0 and no
        // padding is added.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so calling this twice on one view pads it by twice the
        // bar height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}

/*
 * Writes caught throwables to the error log under one tag.
 */
package com.telrobex.base.util;

import android.util.Log;

/**
 * Logs caught exceptions that the app goes on from.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void logException(Throwable e) {
        // String.valueOf turns a null message into "null", and passing e adds the stack trace.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

/*
 * Shows short toasts through the application context and moves the work to the main thread when
 * needed. showMessage and showError add logging on top of show.
 */
package com.telrobex.base.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.telrobex.base.BaseApplication;
import com.telrobex.base.config.AppConfig;

/**
 * Short toasts on the application context; callable from any thread (MQTT callbacks toast from
 * the client's thread).
 */
public class ToastUtils {

    private static final String TAG = "ToastUtils";
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread first
     * loads this class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
        } else {
            // The reposted call runs on the main thread and takes the first branch. The toast
            // appears later, not before this method returns.
            MAIN.post(() -> show(text));
        }
    }

    public static void show(int resId) {
        show(BaseApplication.getApplication().getString(resId));
    }

    /**
     * A debug trace: always logged, shown only in debug builds.
     */
    public static void showMessage(String text) {
        Log.d(TAG, text);
        if (AppConfig.debug) {
            show(text);
        }
    }

    public static void showError(Throwable e) {
        LogUtils.logException(e);
        // Falls back to toString when the message is null, so the toast shows at least the
        // exception's class name.
        show(e.getMessage() != null ? e.getMessage() : e.toString());
    }
}

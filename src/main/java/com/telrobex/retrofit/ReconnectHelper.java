/*
 * Base for reconnect handling: subclasses implement onReconnect, and all scheduling runs on the
 * main looper through a single handler.
 */
package com.telrobex.retrofit;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Schedules reconnect attempts and the dismissal of the dialog shown meanwhile, until stopped.
 */
public abstract class ReconnectHelper {
    private final Context context;
    private final Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;

    public ReconnectHelper(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void scheduleReconnect(long delayMillis) {
        // Each call posts a new task, so calls made before stop add up instead of replacing each
        // other.
        handler.postDelayed(new ReconnectTask(this), delayMillis);
    }

    public void dismissDialog(long delayMillis, Callback callback) {
        handler.postDelayed(new DismissTask(this, callback), delayMillis);
    }

    public void stop() {
        stopped = true;
        // Removes every pending task of this handler, reconnects and dismissals alike; stopped
        // then stays true.
        handler.removeCallbacksAndMessages(null);
    }

    public abstract void onReconnect();

    public interface Callback {
        void onDismissed();
    }
}

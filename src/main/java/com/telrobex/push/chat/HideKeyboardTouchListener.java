/*
 * Touch handler for the message list that hides the keyboard on every touch. It returns false, so
 * the list still gets the event and scrolls.
 */
package com.telrobex.push.chat;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    HideKeyboardTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}

/*
 * Text watcher that keeps the chat screen's send button in step with its input field.
 */
package com.telrobex.push.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button only while the input holds more than blanks.
 */
class ChatInputWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatInputWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of trim, input made only of spaces or line breaks leaves the button disabled.
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}

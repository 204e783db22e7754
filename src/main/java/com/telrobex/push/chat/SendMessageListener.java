/*
 * Send-button handler that trims the input and ignores it when it is empty or only whitespace.
 * Otherwise it publishes the text through ChatActivity.sendMessage and then clears the field.
 */
package com.telrobex.push.chat;

import android.text.TextUtils;
import android.view.View;

class SendMessageListener implements View.OnClickListener {
    final ChatActivity activity;

    SendMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String msg = activity.inputEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(msg)) {
            activity.sendMessage(msg);
            activity.inputEdit.setText("");
        }
    }
}

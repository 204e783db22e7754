/*
 * Click handler that finishes the chat activity it holds.
 */
package com.telrobex.push.chat;

import android.view.View;

class ChatBackListener implements View.OnClickListener {
      final ChatActivity activity;

      ChatBackListener(ChatActivity activity) {
            this.activity = activity;
        }

      @Override
      public void onClick(View view) {
            activity.finish();
        }
   }

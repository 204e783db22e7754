/*
 * Click handler that opens ChatSettingActivity with the chat screen's current contact name, token
 * and suffix, under the extra keys the settings screen reads. It starts the screen for a result
 * with request code 1001, which ChatActivity.onActivityResult checks.
 */
package com.telrobex.push.chat;

import android.content.Intent;
import android.view.View;

class OpenSettingListener implements View.OnClickListener {
                final ChatActivity activity;

                OpenSettingListener(ChatActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity,ChatSettingActivity.class);
                    intent.putExtra("name", activity.contactName);
                    intent.putExtra("toke", activity.contactToken);
                    intent.putExtra("suffix", activity.contactSuffix);
                    activity.startActivityForResult(intent, 1001);
                }
            }

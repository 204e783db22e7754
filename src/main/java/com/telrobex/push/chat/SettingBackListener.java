/*
 * Back-button handler for the settings screen. It finishes without setting a result, so
 * ChatActivity gets a non-OK code and keeps its contact.
 */
package com.telrobex.push.chat;

import android.view.View;

class SettingBackListener implements View.OnClickListener {
                final ChatSettingActivity activity;

                SettingBackListener(ChatSettingActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            }

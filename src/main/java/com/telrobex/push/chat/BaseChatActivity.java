/*
 * Base for chat screens: it registers the activity with MqttManager as a message listener from
 * creation until destruction, and passes publish calls to it. Subclasses implement the listener
 * callbacks.
 */
package com.telrobex.push.chat;

import android.app.Activity;
import android.os.Bundle;

import com.telrobex.mqtt.MqttManager;
import com.telrobex.mqtt.MqttMessageListener;

public abstract class BaseChatActivity extends Activity implements MqttMessageListener {

    public void publish(String topic, String message) {
        MqttManager.publish(topic, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MqttManager.addListener(this);
    }

    @Override
    protected void onDestroy() {
        MqttManager.removeListener(this);
        super.onDestroy();
    }
}

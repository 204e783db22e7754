/*
 * Callbacks from MqttManager; each message argument is the MqttMessage object that was published,
 * arrived or delivered.
 */
package com.telrobex.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Hears the traffic of the app's MQTT connection through MqttManager, on the main thread.
 */
public interface MqttMessageListener {

    void onMessageSent(MqttMessage mqttMessage);

    void onMessageArrived(MqttMessage mqttMessage);

    void onMessageDelivered(MqttMessage mqttMessage);

    void onMessageFailed(MqttMessage mqttMessage);

    void onConnectionChanged(boolean connected);
}

/*
 * Static hub that lets chat screens publish and hear messages through an MQTT client handed in
 * with attach. Every event is posted to the main looper and given to each registered listener in
 * turn: a publish outcome, an arriving message, a finished delivery or a connection change.
 * Nothing here connects or reconnects, and while no client is attached, publish reports a failure.
 */
package com.telrobex.mqtt;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Static MQTT facade for the chat screens. It rides on the connection that
 * com.nordalia.core.mqtt.MqttManager opens at login: that manager hands its client over here
 * (attach), and its MqttMessageHandler passes arriving messages, deliveries and a lost connection
 * on. Listeners are called on the main thread.
 */
public class MqttManager {
    /**
     * A copy-on-write list, so the posted loops can iterate while screens add or remove listeners.
     */
    private static final List<MqttMessageListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, and each method reads it once into a local, so an attach on another thread cannot
     * swap it between the null check and the call.
     */
    private static volatile MqttClient client;

    /**
     * The core manager's client once it has connected, or null once it has disconnected.
     */
    public static void attach(MqttClient mqttClient) {
        client = mqttClient;
        // Read on the calling thread before posting, so listeners receive the state as it was at
        // attach time.
        boolean connected = isConnected();
        mainHandler.post(() -> {
            for (MqttMessageListener listener : listeners) listener.onConnectionChanged(connected);
        });
    }

    public static boolean isConnected() {
        MqttClient current = client;
        return current != null && current.isConnected();
    }

    public static void addListener(MqttMessageListener listener) {
        // A listener that is added twice is still called only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(MqttMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Publishes the text as UTF-8 with QoS 0. Listeners hear onMessageSent, or onMessageFailed when
     * there is no connection.
     */
    public static void publish(String topic, String message) {
        MqttMessage mqttMessage = new MqttMessage(message.getBytes(StandardCharsets.UTF_8));
        // QoS 0 sends the message at most once, with no acknowledgement.
        mqttMessage.setQos(0);
        MqttClient current = client;
        boolean sent = false;
        if (current != null) {
            try {
                current.getTopic(topic).publish(mqttMessage);
                sent = true;
            } catch (MqttException e) {
                // not connected: reported as failed below
            }
        }
        // The lambda needs an effectively final copy of sent.
        boolean result = sent;
        mainHandler.post(() -> {
            for (MqttMessageListener listener : listeners) {
                if (result) listener.onMessageSent(mqttMessage);
                else listener.onMessageFailed(mqttMessage);
            }
        });
    }

    public static void messageArrived(MqttMessage message) {
        mainHandler.post(() -> {
            for (MqttMessageListener listener : listeners) listener.onMessageArrived(message);
        });
    }

    public static void deliveryComplete(IMqttDeliveryToken token) {
        MqttMessage message;
        try {
            message = token.getMessage();
        } catch (MqttException e) {
            return;
        }
        // The token gives its message up once the delivery is over.
        if (message == null) {
            return;
        }
        mainHandler.post(() -> {
            for (MqttMessageListener listener : listeners) listener.onMessageDelivered(message);
        });
    }

    public static void connectionLost() {
        mainHandler.post(() -> {
            for (MqttMessageListener listener : listeners) listener.onConnectionChanged(false);
        });
    }
}

/*
 * Keeps one process-wide MQTT connection, built from the member's "host@@port@@user@@password"
 * address, and subscribes to the member's topic. The same Paho client is attached to
 * com.telrobex.mqtt.MqttManager so chat shares it. getInstance connects on its first call only;
 * later calls ignore their member until disconnect clears the instance. A single-thread scheduler
 * calls connect again every 5 s while the client is down. Incoming messages go to
 * MqttMessageHandler, and outgoing commands are hex strings sent as raw bytes.
 */
package com.nordalia.core.mqtt;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.util.date.DateUtils;
import com.nordalia.core.model.Member;
import com.nordalia.core.util.DataValidator;
import com.nordalia.core.util.HexUtil;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 类描述：MQTT管理类
 */
public class MqttManager {

    private String clientId;
    private MqttClient client;
    private String host;
    private Integer port;
    private String username;
    private String password;
    public String subTopic;
    private ScheduledExecutorService scheduler;
    /**
     * Cleared by disconnect, so the next getInstance builds and connects a fresh manager.
     */
    private static MqttManager instance;

    private MqttManager(String host, Integer port, String username, String password, String subTopic) throws MqttException {
        this.clientId = generateClientId();
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.subTopic = subTopic;
        connect();
        startReconnectTask();
    }

    public static MqttManager getInstance(Member member) throws MqttException {
        if (instance == null) {
            String[] mqttInfo = member.getMqttAddress().split("@@");
            instance = new MqttManager(mqttInfo[0], Integer.parseInt(mqttInfo[1]), mqttInfo[2], mqttInfo[3], member.getSubTopic());
        }
        return instance;
    }

    /**
     * Returns epoch milliseconds plus a random 0–999 as decimal text, e.g. 5000 + 42 gives "5042".
     */
    public static String generateClientId() {
        long timestamp = new Date().getTime();
        Random random = new Random();
        int randomNum = random.nextInt(1000);
        long id = timestamp + randomNum;
        return String.valueOf(id);
    }

    public void connect() throws MqttException {
        // A reconnect reuses the client, so no earlier one is left behind with its threads.
        if (client == null) client = new MqttClient("tcp://" + host + ":" + port, clientId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions between connections, which is why
        // connect subscribes again every time.
        options.setCleanSession(true);
        if (DataValidator.isNotEmpty(username) && DataValidator.isNotEmpty(password)) {
            options.setUserName(username);
            options.setPassword(password.toCharArray());
        }
        // Paho takes both values in seconds: a 10 s connect timeout and a 20 s keep-alive.
        options.setConnectionTimeout(10);
        options.setKeepAliveInterval(20);
        client.setCallback(new MqttMessageHandler(this));
        client.connect(options);
        if (DataValidator.isNotEmpty(subTopic)) {
            subscribe(subTopic);
        }
        // Runs on every successful connect, so chat is handed the same client again after each
        // reconnect.
        com.telrobex.mqtt.MqttManager.attach(client);//聊天共用此连接
    }

    /**
     * The first check runs 5 s after start. With a fixed delay, the next check starts 5 s after
     * the previous one ends, so a slow connect never overlaps another. Exceptions are caught
     * because a scheduled task that throws is not run again.
     */
    public void startReconnectTask() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(() -> {
            if (!client.isConnected()) {
                try {
                    connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000, 5000, TimeUnit.MILLISECONDS);
    }

    public void stopReconnectTask() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * The reconnect task is stopped first so it cannot reconnect during teardown. If
     * client.disconnect throws, the client stays set and attached, but instance is still cleared.
     */
    public void disconnect() {
        stopReconnectTask();
        if (client != null) {
            try {
                client.disconnect();
                client = null;
                com.telrobex.mqtt.MqttManager.attach(null);
            } catch (MqttException e) {
                ToastUtils.showError(e);
            }
        }
        instance = null;
    }

    public void publishMessage(MqttTopic topic, MqttMessage message) throws MqttPersistenceException, MqttException {
        topic.publish(message);
    }


    /**
     * 发送命令
     */
    public void sendCommand(String topic, String command) throws MqttPersistenceException, MqttException {
        // The command is a hex string converted to bytes and published at QoS 0, not retained, so
        // there is no delivery retry. Each send is also shown with a timestamp.
        MqttTopic sendMQTTTopic = client.getTopic(topic);
        MqttMessage message = new MqttMessage();
        message.setQos(0);
        message.setRetained(false);
        message.setPayload(HexUtil.fromHexString(command));
        ToastUtils.showMessage("[" + DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss") + "] 发送主题 [" + topic + "] 发送命令: " + command);
        publishMessage(sendMQTTTopic, message);
    }

    /**
     * Subscribes to a single topic at QoS 0.
     */
    public void subscribe(String topic) throws MqttException {
        int[] qos = {0};
        String[] topics = {topic};
        client.subscribe(topics, qos);
    }
}

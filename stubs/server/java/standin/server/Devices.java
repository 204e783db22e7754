/*
 * Device stand-ins run by the stand-in API server (see ApiServer): plain stand-ins for the real
 * lamps, fans and humidifier, which cannot be had. Each bound device is an in-process MQTT client
 * subscribed to its topic (dev/<MAC>, the Device's subTopic that the app publishes to). It answers
 * every frame (the app's CommandFrame format) with a status frame on its member's topic
 * (app/<uid>, the Member's subTopic): command = its queryCmd, data = its state, the status bytes
 * the app's handlers and control screens read; control frames change that state first, and a set
 * countdown runs out minute by minute. One UDP listener stands in for a device being paired (AP
 * mode, and the EspTouch stand-in): it answers "ssid@@password..." with a new device MAC.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordalia.core.util.CommandFrame;
import com.nordalia.core.util.HexUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Devices {

    private static final class Device {
        String mac;
        String type;
        String memberTopic;
        JsonObject spec;
        byte[] state;
        /** Countdowns: {first byte of hour, minute, action; byte the action switches}. */
        final List<int[]> timers = new ArrayList<>();
        MqttClient client;

        String field(String name) {
            JsonElement e = spec.getAsJsonObject("device").get(name);
            return e == null ? "" : e.getAsString();
        }
    }

    private final String brokerUrl;
    private final String user;
    private final String password;
    private final String systemHeader;
    private final Map<String, Device> byMac = new HashMap<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private final Random random = new SecureRandom();
    private final MqttClient system;

    Devices(String brokerUrl, String user, String password, JsonObject catalogue) throws MqttException {
        this.brokerUrl = brokerUrl;
        this.user = user;
        this.password = password;
        this.systemHeader = catalogue.get("systemHeader").getAsString();
        this.system = connect("server");
        worker.scheduleAtFixedRate(this::countDown, 1, 1, TimeUnit.MINUTES);
    }

    private MqttClient connect(String clientId) throws MqttException {
        MqttClient client = new MqttClient(brokerUrl, clientId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(user);
        options.setPassword(password.toCharArray());
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        client.connect(options);
        return client;
    }

    /** Starts the stand-in of a bound device (the app's Device fields as JSON). */
    synchronized void start(JsonObject bound, JsonObject spec) {
        Device d = new Device();
        d.mac = bound.get("deviceMac").getAsString();
        d.type = bound.get("deviceType").getAsString();
        d.memberTopic = bound.get("pubTopic").getAsString();
        d.spec = spec;
        d.state = HexUtil.fromHexString(spec.get("state").getAsString());
        for (Map.Entry<String, JsonElement> module : spec.getAsJsonObject("timers").entrySet()) {
            for (JsonElement slot : module.getValue().getAsJsonArray()) {
                int[] timer = {slot.getAsJsonArray().get(0).getAsInt(), slot.getAsJsonArray().get(1).getAsInt()};
                if (d.timers.stream().noneMatch(t -> t[0] == timer[0])) {
                    d.timers.add(timer);
                }
            }
        }
        try {
            d.client = connect("dev-" + d.mac);
            d.client.subscribe(bound.get("subTopic").getAsString(), 0,
                    (topic, message) -> worker.execute(() -> answer(d, message.getPayload())));
        } catch (MqttException e) {
            throw new IllegalStateException("device stand-in " + d.mac + " cannot reach the broker", e);
        }
        byMac.put(d.mac, d);
    }

    synchronized void stop(String mac) {
        Device d = byMac.remove(mac);
        if (d != null) {
            try {
                d.client.disconnect();
                d.client.close();
            } catch (MqttException e) {
                System.out.println("device stand-in " + mac + ": " + e);
            }
        }
    }

    /** Factory reset: back to the type's first state, which the device reports. */
    synchronized void reset(String mac) {
        Device d = byMac.get(mac);
        d.state = HexUtil.fromHexString(d.spec.get("state").getAsString());
        publishStatus(d);
    }

    synchronized String state(String mac) {
        Device d = byMac.get(mac);
        return d == null ? "" : HexUtil.toHexString(d.state);
    }

    /** The system frame (MAC 000000000000, type 00) that ends a session logged in elsewhere. */
    void sendLoggedInElsewhere(String memberTopic) {
        publish(system, memberTopic, frame(systemHeader, "000000000000", "00", "00", ""));
    }

    private synchronized void answer(Device d, byte[] payload) {
        CommandFrame frame = CommandFrame.parse(HexUtil.toHexString(payload));
        if (byMac.get(d.mac) != d || frame == null || !d.mac.equals(frame.getMac())) {
            return;
        }
        byte[] data = frame.getData().isEmpty() ? new byte[0] : HexUtil.fromHexString(frame.getData());
        try {
            apply(d, frame.getCommand(), data);
        } catch (RuntimeException e) {
            System.out.println("device " + d.mac + " ignored command " + frame.getCommand() + " " + frame.getData() + ": " + e);
        }
        publishStatus(d);
    }

    /** Control commands as the app's Device*Fragment and countdown screens send them. */
    private void apply(Device d, String command, byte[] data) {
        byte[] s = d.state;
        if (command.equals(d.field("countdownCmd"))) {
            // [module] hour minute action; module 03 sets both countdowns of a fan
            String module = data.length > 3 ? HexUtil.toHexString(data[0]) : "";
            if (d.spec.getAsJsonObject("timers").has(module)) {
                for (JsonElement slot : d.spec.getAsJsonObject("timers").getAsJsonArray(module)) {
                    System.arraycopy(data, data.length - 3, s, slot.getAsJsonArray().get(0).getAsInt(), 3);
                }
            }
            return;
        }
        switch (d.type + command) {
            case "8503": case "9003": case "9303": // power, fan level
                s[1] = data[0];
                break;
            case "8903": // power
                s[0] = data[0];
                break;
            case "8504": // 01 yellow, 02 white brightness
                s[data[0] == 1 ? 2 : 3] = data[1];
                break;
            case "8505": { // 01 yellow light, 02 white light
                byte bright = (byte) Math.max(s[2], s[3]);
                s[2] = data[0] == 1 ? bright : 0;
                s[3] = data[0] == 1 ? 0 : bright;
                break;
            }
            case "8904": // random lights
                s[2] = data[0];
                break;
            case "8905": case "9105": // colour rrggbb
                System.arraycopy(data, 0, s, 3, 3);
                break;
            case "8906": // brightness
                s[1] = data[0];
                break;
            case "8907": // lock lamp
                s[6] = data[0];
                break;
            case "9004": case "9306": // all on (fan at least low) or all off
                s[1] = data[0] == 0 ? 0 : (s[1] == 0 ? 1 : s[1]);
                s[2] = data[0];
                break;
            case "9005": // swing
                s[2] = data[0];
                break;
            case "9103": // 00 or 01: mist power, 02: water LED
                s[data[0] == 2 ? 1 : 0] = data[1];
                break;
            case "9104": // 01 RGB mode, 02 night mode
                s[2] = data[0];
                break;
            case "9304": // light
                s[2] = data[1];
                break;
            case "9305": // 01 warm, 02 white brightness
                s[data[0] == 1 ? 3 : 4] = data[1];
                break;
            default: // the query command, and commands this type does not know, change nothing
                break;
        }
    }

    private synchronized void countDown() {
        for (Device d : byMac.values()) {
            boolean changed = false;
            for (int[] timer : d.timers) {
                int at = timer[0];
                int minutes = (d.state[at] & 0xFF) * 60 + (d.state[at + 1] & 0xFF);
                if (minutes > 0) {
                    minutes--;
                    d.state[at] = (byte) (minutes / 60);
                    d.state[at + 1] = (byte) (minutes % 60);
                    if (minutes == 0) {
                        boolean on = HexUtil.toHexString(d.state[at + 2]).equals(d.field("countdownOn").toUpperCase());
                        d.state[timer[1]] = (byte) (on ? 1 : 0);
                    }
                    changed = true;
                }
            }
            if (changed) {
                publishStatus(d);
            }
        }
    }

    private void publishStatus(Device d) {
        publish(d.client, d.memberTopic, frame(d.field("header"), d.mac, d.type, d.field("queryCmd"), HexUtil.toHexString(d.state)));
    }

    private static String frame(String header, String mac, String type, String command, String data) {
        CommandFrame frame = new CommandFrame();
        frame.setHeader(header);
        frame.setMac(mac);
        frame.setDeviceType(type);
        frame.setCommand(command);
        frame.setData(data);
        frame.computeChecksum();
        return frame.build();
    }

    private static void publish(MqttClient client, String topic, String frame) {
        try {
            client.publish(topic, HexUtil.fromHexString(frame), 0, false);
        } catch (MqttException e) {
            System.out.println("cannot publish " + frame + " on " + topic + ": " + e);
        }
    }

    /** Answers each pairing request with a new device MAC (the same one to a sender's repeats). */
    void listenForPairing(String host, int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(host, port));
        Thread listener = new Thread(() -> {
            SocketAddress lastSender = null;
            String lastMac = null;
            long lastTime = 0;
            while (true) {
                try {
                    DatagramPacket request = new DatagramPacket(new byte[512], 512);
                    socket.receive(request);
                    String ssid = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8).split("@@", 2)[0];
                    if (!request.getSocketAddress().equals(lastSender) || System.currentTimeMillis() - lastTime > 10000) {
                        byte[] mac = new byte[6];
                        random.nextBytes(mac);
                        lastMac = HexUtil.toHexString(mac);
                        lastSender = request.getSocketAddress();
                        System.out.println("device stand-in " + lastMac + " joins Wi-Fi '" + ssid + "' (asked by " + lastSender + ")");
                    }
                    lastTime = System.currentTimeMillis();
                    byte[] reply = lastMac.getBytes(StandardCharsets.US_ASCII);
                    socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                } catch (IOException e) {
                    System.out.println("device pairing: " + e);
                }
            }
        }, "device-pairing");
        listener.setDaemon(true);
        listener.start();
    }
}

/*
 * Stand-in for the app's API server, which cannot be had: a small replacement that serves every
 * endpoint of com.nordalia.core.api.ApiService (POST /api-app/data/<name>, JSON body, reply
 * {code,msg,data}, code "0" = success) from state kept in memory, and runs in the same process the
 * MQTT broker (Moquette) and the device stand-ins (Devices). The SMS and mail gateways are stood in
 * for by the console and an outbox file. Settings (system properties): server.host (127.0.0.1),
 * server.port (18080), mqtt.port (18830), mqtt.user / mqtt.password (standin), device.udp.port
 * (18266), server.outbox (target/outbox.txt), server.data (stubs/server/catalogue.json).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class ApiServer {

    /** A refusal: the reply carries this code and message, and no data. */
    static class Refusal extends Exception {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final List<String> OPEN = Arrays.asList(
            "getSmsCode", "getEmailCode", "registerUser", "login", "forgetPwd", "findCountry");
    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    final String host = System.getProperty("server.host", "127.0.0.1");
    final int port = Integer.getInteger("server.port", 18080);
    final int mqttPort = Integer.getInteger("mqtt.port", 18830);
    final String mqttUser = System.getProperty("mqtt.user", "standin");
    final String mqttPassword = System.getProperty("mqtt.password", "standin");
    final int udpPort = Integer.getInteger("device.udp.port", 18266);
    final Path outbox = Paths.get(System.getProperty("server.outbox", "target/outbox.txt"));
    final JsonObject catalogue;
    final Random random = new SecureRandom();
    Devices devices;

    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, List<JsonObject>> groups = new HashMap<>();
    final Map<String, JsonObject> boundDevices = new LinkedHashMap<>();
    private int lastId = 10000;

    ApiServer() throws IOException {
        String data = System.getProperty("server.data", "stubs/server/catalogue.json");
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer();
        Properties broker = new Properties();
        broker.setProperty("host", api.host);
        broker.setProperty("port", String.valueOf(api.mqttPort));
        broker.setProperty("allow_anonymous", "false");
        broker.setProperty("persistence_enabled", "false");
        broker.setProperty("telemetry_enabled", "false");
        new Server().startServer(new MemoryConfig(broker), null, null,
                (clientId, user, password) -> api.mqttUser.equals(user) && password != null
                        && api.mqttPassword.equals(new String(password, StandardCharsets.UTF_8)), null);
        api.devices = new Devices("tcp://" + api.host + ":" + api.mqttPort, api.mqttUser, api.mqttPassword, api.catalogue);
        api.devices.listenForPairing(api.host, api.udpPort);
        HttpServer http = HttpServer.create(new InetSocketAddress(api.host, api.port), 0);
        http.createContext("/api-app/data/", api::serve);
        http.start();
        System.out.println("stand-in API server on " + api.baseUrl() + ", MQTT on " + api.host + ":" + api.mqttPort
                + ", device pairing on UDP " + api.host + ":" + api.udpPort);
    }

    String baseUrl() {
        return "http://" + host + ":" + port + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api-app/data/".length());
        JsonObject reply = new JsonObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Refusal("405", "POST only");
            }
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject params = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) {
                token = str(params, "token");
            }
            Object data;
            synchronized (this) {
                data = call(name, params, OPEN.contains(name) ? null : session(token), token);
            }
            reply.addProperty("code", "0");
            reply.addProperty("msg", "success");
            reply.add("data", new Gson().toJsonTree(data));
        } catch (Refusal r) {
            reply.addProperty("code", r.code);
            reply.addProperty("msg", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", "500");
            reply.addProperty("msg", "server error: " + e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The uid of the session that token belongs to. */
    private String session(String token) throws Refusal {
        String uid = token == null ? null : tokens.get(token);
        if (uid == null) {
            throw new Refusal("401", "Not logged in, or the session has ended");
        }
        return uid;
    }

    private Object call(String name, JsonObject p, String uid, String token) throws Refusal {
        switch (name) {
            case "getSmsCode":
                return sendCode("sms", required(p, "phone"));
            case "getEmailCode":
                return sendCode("email", required(p, "email"));
            case "registerUser":
                return register(p);
            case "login":
                return login(p);
            case "forgetPwd": {
                JsonObject member = byLoginName(required(p, "loginName"));
                if (member == null) {
                    throw new Refusal("1", "No such account");
                }
                useCode(member.get("loginName").getAsString(), str(p, "validCode"));
                member.addProperty("passwd", required(p, "passwd"));
                return visible(member);
            }
            case "findCountry":
                return countries();
            case "updateUserInfo": {
                JsonObject member = members.get(uid);
                member.addProperty("nickname", required(p, "nickname"));
                return visible(member);
            }
            case "updatePwd": {
                JsonObject member = members.get(uid);
                if (!member.get("passwd").getAsString().equals(str(p, "passwd"))) {
                    throw new Refusal("1", "The old password is wrong");
                }
                member.addProperty("passwd", required(p, "newPasswd"));
                return null;
            }
            case "logout":
                tokens.remove(token);
                members.get(uid).remove("token");
                return null;
            case "accountDel":
                deleteAccount(uid);
                return null;
            case "setLang":
                members.get(uid).addProperty("lang", required(p, "lang"));
                return str(p, "lang");
            case "addGroup":
                return addGroup(uid, required(p, "groupName"), str(p, "icon"));
            case "updateGroup": {
                JsonObject group = group(uid, str(p, "gid"));
                if (!str(p, "groupName").isEmpty()) {
                    group.addProperty("groupName", str(p, "groupName"));
                }
                if (!str(p, "icon").isEmpty()) {
                    group.addProperty("icon", str(p, "icon"));
                }
                return group;
            }
            case "deleteGroup": {
                JsonObject group = group(uid, str(p, "gid"));
                groups.get(uid).remove(group);
                return group;
            }
            case "findGroups":
                return groups.get(uid);
            default:
                return DeviceEndpoints.call(this, name, p, uid);
        }
    }

    private String sendCode(String channel, String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
        String line = now() + " " + channel + " to " + account + ": " + code;
        System.out.println(line);
        try {
            Files.createDirectories(outbox.toAbsolutePath().getParent());
            Files.write(outbox, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the outbox " + outbox, e);
        }
        return null;
    }

    /** Checks the code sent to account and uses it up. */
    private void useCode(String account, String code) throws Refusal {
        String[] sent = codes.get(account);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(code)) {
            throw new Refusal("1", "Wrong or expired verification code");
        }
        codes.remove(account);
    }

    private JsonObject register(JsonObject p) throws Refusal {
        String loginName = required(p, "loginName");
        String passwd = required(p, "passwd");
        if (byLoginName(loginName) != null) {
            throw new Refusal("1", "This account is already registered");
        }
        useCode(loginName, str(p, "validCode"));
        String uid = nextId();
        JsonObject member = new JsonObject();
        member.addProperty("appId", catalogue.get("appId").getAsString());
        member.addProperty("uid", uid);
        member.addProperty("loginName", loginName);
        member.addProperty("nickname", loginName);
        member.addProperty("passwd", passwd);
        member.addProperty("countryCode", str(p, "countryCode"));
        member.addProperty("1".equals(str(p, "loginType")) ? "phone" : "email", loginName);
        member.addProperty("registerTime", now());
        member.addProperty("lang", str(p, "lang"));
        members.put(uid, member);
        groups.put(uid, new ArrayList<>());
        if ("true".equals(str(p, "createGroup"))) {
            JsonObject names = catalogue.getAsJsonObject("firstRoom");
            addGroup(uid, names.get("zh".equals(str(p, "lang")) ? "zh" : "en").getAsString(), str(p, "icon"));
        }
        return visible(member);
    }

    private JsonObject login(JsonObject p) throws Refusal {
        JsonObject member = byLoginName(required(p, "loginName"));
        if (member == null || !member.get("passwd").getAsString().equals(str(p, "passwd"))) {
            throw new Refusal("1", "Wrong account or password");
        }
        String uid = member.get("uid").getAsString();
        if (tokens.values().removeIf(uid::equals)) {
            // the account's earlier session is told on its topic that it was logged in elsewhere
            devices.sendLoggedInElsewhere(memberTopic(uid));
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, uid);
        member.addProperty("token", token);
        member.addProperty("mqttAddress", host + "@@" + mqttPort + "@@" + mqttUser + "@@" + mqttPassword);
        member.addProperty("subTopic", memberTopic(uid));
        if (!str(p, "lang").isEmpty()) {
            member.addProperty("lang", str(p, "lang"));
        }
        JsonObject app = catalogue.getAsJsonObject("app");
        for (Map.Entry<String, JsonElement> e : app.entrySet()) {
            member.add(e.getKey(), e.getValue());
        }
        member.addProperty("appUpgrade", olderThan(str(p, "appVer"), app.get("appVer").getAsString()));
        return visible(member);
    }

    private void deleteAccount(String uid) {
        for (JsonObject device : new ArrayList<>(boundDevices.values())) {
            if (uid.equals(device.get("uid").getAsString())) {
                boundDevices.remove(device.get("deviceMac").getAsString());
                devices.stop(device.get("deviceMac").getAsString());
            }
        }
        tokens.values().removeIf(uid::equals);
        groups.remove(uid);
        codes.remove(members.remove(uid).get("loginName").getAsString());
    }

    private List<JsonObject> countries() {
        Map<String, JsonObject> byLetter = new LinkedHashMap<>();
        for (JsonElement e : catalogue.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject().deepCopy();
            country.addProperty("appDomain", baseUrl());
            String letter = country.get("letter").getAsString();
            JsonObject info = byLetter.computeIfAbsent(letter, l -> {
                JsonObject i = new JsonObject();
                i.addProperty("group", l);
                i.add("list", new JsonArray());
                return i;
            });
            info.getAsJsonArray("list").add(country);
        }
        return new ArrayList<>(byLetter.values());
    }

    JsonObject addGroup(String uid, String name, String icon) {
        JsonObject group = new JsonObject();
        group.addProperty("appId", catalogue.get("appId").getAsString());
        group.addProperty("uid", uid);
        group.addProperty("gid", nextId());
        group.addProperty("groupName", name);
        group.addProperty("icon", icon.isEmpty() ? "1" : icon);
        groups.get(uid).add(group);
        return group;
    }

    /** The member's room with that gid. */
    JsonObject group(String uid, String gid) throws Refusal {
        for (JsonObject group : groups.get(uid)) {
            if (group.get("gid").getAsString().equals(gid)) {
                return group;
            }
        }
        throw new Refusal("1", "No such room");
    }

    private JsonObject byLoginName(String loginName) {
        for (JsonObject member : members.values()) {
            if (member.get("loginName").getAsString().equals(loginName)) {
                return member;
            }
        }
        return null;
    }

    /** The member as the app sees it: without password and language. */
    private static JsonObject visible(JsonObject member) {
        JsonObject copy = member.deepCopy();
        copy.remove("passwd");
        copy.remove("lang");
        return copy;
    }

    static String memberTopic(String uid) {
        return "app/" + uid;
    }

    private static boolean olderThan(String version, String latest) {
        if (!version.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    String nextId() {
        return String.valueOf(++lastId);
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** A body field as text ("" when absent or null). */
    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String required(JsonObject p, String key) throws Refusal {
        String value = str(p, key);
        if (value.trim().isEmpty()) {
            throw new Refusal("1", key + " is required");
        }
        return value;
    }
}

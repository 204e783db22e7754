/*
 * Part of the stand-in API server (see ApiServer), not the real service: the catalogue endpoints
 * (categories and products from the data file) and the device endpoints, which keep each member's
 * bound devices in memory and start or stop their device stand-ins (Devices).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static standin.server.ApiServer.required;
import static standin.server.ApiServer.str;

final class DeviceEndpoints {

    private static final List<String> DEVICE_CALLS = Arrays.asList(
            "unbindDevice", "resetDevice", "updateDeviceName", "updateDeviceExt", "setDeviceGroup", "upgradeHex");

    private DeviceEndpoints() {
    }

    static Object call(ApiServer api, String name, JsonObject p, String uid) throws ApiServer.Refusal {
        switch (name) {
            case "findCategorys":
                return api.catalogue.getAsJsonArray("categories");
            case "findProductByCategoryId": {
                String cid = required(p, "cid");
                JsonArray products = new JsonArray();
                for (JsonElement e : api.catalogue.getAsJsonArray("products")) {
                    JsonObject product = e.getAsJsonObject().deepCopy();
                    if (cid.equals(product.get("cid").getAsString())) {
                        if (product.get("apConfigTimeout").getAsInt() > 0) {
                            product.addProperty("apTargetHost", api.host);
                            product.addProperty("apTargetPort", api.udpPort);
                        }
                        products.add(product);
                    }
                }
                return products;
            }
            case "bindDevice":
                return bind(api, p, uid);
            case "findDevices": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject device : api.boundDevices.values()) {
                    if (uid.equals(device.get("uid").getAsString())) {
                        device.addProperty("data", api.devices.state(device.get("deviceMac").getAsString()));
                        list.add(device);
                    }
                }
                return list;
            }
            default:
                if (!DEVICE_CALLS.contains(name)) {
                    throw new ApiServer.Refusal("404", "No such endpoint: " + name);
                }
                break;
        }
        JsonObject device = owned(api, p, uid);
        String mac = device.get("deviceMac").getAsString();
        switch (name) {
            case "unbindDevice":
                sameUser(p, uid);
                api.boundDevices.remove(mac);
                api.devices.stop(mac);
                return device;
            case "resetDevice":
                api.devices.reset(mac);
                return true;
            case "updateDeviceName":
                device.addProperty("deviceName", required(p, "deviceName"));
                return device;
            case "updateDeviceExt":
                device.addProperty("deviceExt", str(p, "deviceExt"));
                return device;
            case "setDeviceGroup":
                device.addProperty("gid", api.group(uid, str(p, "gid")).get("gid").getAsString());
                return device;
            default: // upgradeHex
                String firmware = deviceType(api, device.get("deviceType").getAsString()).get("firmware").getAsString();
                device.addProperty("ver", firmware);
                return firmware;
        }
    }

    private static JsonObject bind(ApiServer api, JsonObject p, String uid) throws ApiServer.Refusal {
        String mac = required(p, "deviceMac").toUpperCase(Locale.ROOT);
        if (!mac.matches("[0-9A-F]{12}")) {
            throw new ApiServer.Refusal("1", "Not a device MAC: " + mac);
        }
        String type = required(p, "deviceType");
        JsonObject spec = deviceType(api, type);
        sameUser(p, uid);
        String gid = api.group(uid, required(p, "gid")).get("gid").getAsString();
        JsonObject device = api.boundDevices.get(mac);
        if (device != null && !uid.equals(device.get("uid").getAsString())) {
            throw new ApiServer.Refusal("1", "This device is bound to another account");
        }
        if (device != null) {
            api.devices.stop(mac);
        }
        device = spec.getAsJsonObject("device").deepCopy();
        device.addProperty("appId", api.catalogue.get("appId").getAsString());
        device.addProperty("deviceMac", mac);
        device.addProperty("deviceType", type);
        device.addProperty("deviceName", productName(api, type, ApiServer.str(api.members.get(uid), "lang")));
        device.addProperty("bindTime", ApiServer.now());
        device.addProperty("gid", gid);
        device.addProperty("uid", uid);
        device.addProperty("subTopic", "dev/" + mac);
        device.addProperty("pubTopic", ApiServer.memberTopic(uid));
        api.boundDevices.put(mac, device);
        api.devices.start(device, spec);
        device.addProperty("data", api.devices.state(mac));
        return device;
    }

    /** The member's bound device named by deviceMac (any letter case). */
    private static JsonObject owned(ApiServer api, JsonObject p, String uid) throws ApiServer.Refusal {
        JsonObject device = api.boundDevices.get(required(p, "deviceMac").toUpperCase(Locale.ROOT));
        if (device == null || !uid.equals(device.get("uid").getAsString())) {
            throw new ApiServer.Refusal("1", "No such device on this account");
        }
        return device;
    }

    private static void sameUser(JsonObject p, String uid) throws ApiServer.Refusal {
        if (!str(p, "uid").isEmpty() && !uid.equals(str(p, "uid"))) {
            throw new ApiServer.Refusal("1", "uid is not the logged-in account's");
        }
    }

    private static JsonObject deviceType(ApiServer api, String type) throws ApiServer.Refusal {
        JsonObject types = api.catalogue.getAsJsonObject("deviceTypes");
        if (!types.has(type)) {
            throw new ApiServer.Refusal("1", "Unknown device type: " + type);
        }
        return types.getAsJsonObject(type);
    }

    private static String productName(ApiServer api, String type, String lang) {
        for (JsonElement e : api.catalogue.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (type.equals(product.get("deviceType").getAsString())) {
                return product.get("zh".equals(lang) ? "nameZh" : "nameEn").getAsString();
            }
        }
        return type;
    }
}

/*
 * Parses a push payload string and keeps only its result field.
 */
package com.telrobex.push;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A push payload, the JSON {result, messageId, type, title} that the chat publishes. A payload
 * that is not such JSON has no result.
 */
public class PushMessage {
    private String result;

    public PushMessage(String raw) {
        try {
            JsonObject json = JsonParser.parseString(raw).getAsJsonObject();
            if (json.has("result")) {
                result = json.get("result").getAsString();
            }
        } catch (RuntimeException e) {
            // Malformed JSON, a payload that is not an object, or a result that is not a primitive
            // all end here, leaving result null.
            result = null;
        }
    }

    public String getResult() {
        return result;
    }
}

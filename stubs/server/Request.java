/*
 * Stand-in for the backend ("Robot" service), part of stubs/server (see RobotServer): one call as
 * the app sends it, already decrypted: the controller (last segment of the URL path), the action
 * and the fields of `data`; for a multipart upload also its files.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Request {
    /** One uploaded file of a multipart request. */
    record Part(String filename, String type, byte[] bytes) {
    }

    final String controller;
    /** null for an upload, which is dispatched on its controller alone */
    final String action;
    final JsonObject data;
    final Map<String, Part> files;
    /** the Host header, for the URLs of stored files */
    final String host;

    Request(String controller, String action, JsonObject data, Map<String, Part> files, String host) {
        this.controller = controller;
        this.action = action;
        this.data = data;
        this.files = files;
        this.host = host;
    }

    /** The text of a field of data, "" when it is absent or null. */
    String s(String key) {
        JsonElement e = data.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    JsonObject obj(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}

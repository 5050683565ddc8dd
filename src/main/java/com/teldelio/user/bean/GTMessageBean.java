package com.teldelio.user.bean;

import com.google.gson.JsonElement;

/**
 * A push message: its type picks the screen or broadcast, state "1" asks for a notification, msg
 * is the text shown and data the type's payload (text or an object).
 */
public class GTMessageBean {
    private String type;
    private String state;
    private String msg;
    private JsonElement data;

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Text data comes back as the text itself, an object as JSON (its toString), so that both the
     * ids and the nested beans can be read from getData().toString().
     */
    public Object getData() {
        return data != null && data.isJsonPrimitive() ? data.getAsString() : data;
    }
}

/*
 * Builds the JSON message strings and items the app sends, mostly with org.json, and parses JSON
 * into objects with Gson. The audio builders turn each track or resource into an item through
 * buildAudioItem, collect the items in a "data" array, and wrap that array in a fixed
 * "appMedia"/"audio" envelope with playType "1". Each builder catches JSONException and returns
 * null instead, so callers must handle a null result.
 */
package com.teldelio.user.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.teldelio.user.bean.YfResourceBean;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json字符串和 Object对象相互转换的工具类
 */
public class JsonUtils {

    /**
     * 组装成
     * Json字符串格式为 {"type": type, "data": data, "msg": msg}
     */
    public static String buildMessage(String type, String data, String msg) {
        // org.json's put removes the key when the value is null, so a null data or msg gives a
        // message without that field instead of a null entry.
        try {
            JSONObject object = new JSONObject();
            object.put("type", type);
            object.put("data", data);
            object.put("msg", msg);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * {"service":"appMedia",
     * "data":[{"album":...,"imageUrl":...,"name":...,"source":"xmly","url":...}]
     * "content":""
     * "type":"audio"
     * "playType": "1"}
     */

    public static String buildXmlyAudioMessage(List<Track> tracks) {
        JSONArray dataArray = new JSONArray();
        // Each track must have a non-null album, because getAlbum().getAlbumTitle() is called on
        // it; getPlayUrl64() supplies the URL sent. An empty list yields "data": [].
        for (Track track : tracks) {
            JSONObject objectAlbum = buildAudioItem(track.getAlbum().getAlbumTitle(), track.getCoverUrlSmall(), track.getTrackTitle(), "xmly", track.getPlayUrl64());
            dataArray.put(objectAlbum);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("data", dataArray);
            object.put("playType", "1");
            object.put("service", "appMedia");
            object.put("type", "audio");
            object.put("content", "");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将  JSONObject object
     * 组装成
     * Json字符串格式为 {"type", type, "data":type, "dataObj":object, "msg":msg }
     */
    public static String buildDataObjMessage(String type, JSONObject object, String msg) {
        try {
            JSONObject message = new JSONObject();
            message.put("type", type);
            // A null object drops the dataObj key, by the same org.json null rule that applies in
            // buildMessage.
            message.put("data", type);
            message.put("dataObj", object);
            message.put("msg", msg);
            return message.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJsonString(Map<String, Object> map) {
        //使用谷歌Gson , Object类型的值
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Builds one media item object; like the other builders it returns null if a put fails.
     */
    public static JSONObject buildMediaItem(String item, String mediaType, String content, String mark) {
        JSONObject object = new JSONObject();
        try {
            object.put("item", item);
            object.put("mediaType", mediaType);
            object.put("content", content);
            object.put("mark", mark);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * {"service":"appMedia",
     * "data":[{"album":...,"imageUrl":...,"name":...,"source":"yf","url":...}]
     * "content":""
     * "type":"audio"
     * "playType": "1"}
     */
    public static String buildYfAudioMessage(List<YfResourceBean> resources) {

        JSONArray dataArray = new JSONArray();
        for (YfResourceBean resourceBean : resources) {
            // Same envelope as buildXmlyAudioMessage, but the items come from YfResourceBean
            // fields and carry source "yf".
            JSONObject objectAlbum = buildAudioItem(resourceBean.getAlbum(), resourceBean.getAlbumImage(), resourceBean
                    .getName(), "yf", resourceBean.getUrl());
            dataArray.put(objectAlbum);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("data", dataArray);
            object.put("playType", "1");
            object.put("service", "appMedia");
            object.put("type", "audio");
            object.put("content", "");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * item is written under "source", not "item"; the audio builders pass "xmly" or "yf" here.
     */
    public static JSONObject buildAudioItem(String album, String imageUrl, String audioName, String item, String url) {

        JSONObject object = new JSONObject();
        try {
            object.put("album", album);
            object.put("imageUrl", imageUrl);
            object.put("name", audioName);
            object.put("source", item);
            object.put("url", url);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String mapToJson(Map<String, String> map) {
        // Unlike toJsonString, the values here are strings only and org.json builds the text
        // itself, with no Gson involved.
        return new JSONObject(map).toString();
    }

    public static <T> List<T> parseList(String json, Class<T> cls, Type type) {
        // Null or empty input returns null, while text that fails to parse returns an empty list,
        // so callers can tell the two apart. The list type comes from type alone, for example new
        // TypeToken<List<X>>(){}.getType().
        if (TextUtils.isEmpty(json)) return null;
        List<T> list = new ArrayList<T>();
        try {
            list = new Gson().fromJson(json, type);
        } catch (Exception exception) {
            list = new ArrayList<T>();
        }
        return list;
    }

    public static <T> T parseObject(String json, Type type) {
        // Returns null both for empty input and for any parse error, so a null result does not
        // tell which one happened.
        if (TextUtils.isEmpty(json)) return null;
        T obj = null;
        try {
            obj = new Gson().fromJson(json, type);
        } catch (Exception exception) {
            obj = null;
        }
        return obj;
    }

    /**
     * 格式：{"content":imageUrl,"type":"imageGif","data":[],"playType":type,"service":"appMedia"}
     */
    public static String buildImageGifMessage(String imageUrl, String type) {

        JSONObject object = new JSONObject();
        try {
            // data is always an empty array here; the image URL travels in content, and playType
            // is whatever the caller passes.
            object.put("data", new JSONArray());
            object.put("playType", type);
            object.put("service", "appMedia");
            object.put("type", "imageGif");
            object.put("content", imageUrl);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Stand-in for the teaching audio service that YFAudioListActivity reads at
 * YFAudioListActivity.audioServiceUrl (an outside service that can't be had here): a small server
 * on the JDK's HTTP server, on 127.0.0.1. A device registers under a channel (POST
 * /device/register: idChannel, idDevice), then gets a token (GET /device/token: idChannel,
 * idDevice, sign = MD5 hex of "idChannel=<c>&idDevice=<d>&key=<key>"; code 560 while the device
 * isn't registered), with which it lists an album's audio (GET /audio/searchList: id, token,
 * album, pageNo, pageSize). Replies are JSON {"code":200|4xx|560,"data":...}. Albums start with a
 * few items; stand-in only: add(...) adds one. Tests start it beside RobotServer (start(0)) and
 * assign YFAudioListActivity.audioServiceUrl = url().
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teldelio.user.utils.SignUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TeachingAudioService {
    /** the signing key that the app's channel shares with the service */
    static final String KEY = "YOUR_SIGN_KEY";

    private final HttpServer http;
    /** registered devices: "channel/device" to their id, and their token once given */
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** each album's audio (YfResourceBean), by album name */
    private final Map<String, List<JsonObject>> albums = new LinkedHashMap<>();

    private TeachingAudioService(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        add("睡前故事", "小熊过生日");
        add("睡前故事", "月亮船");
        add("一年级上课文朗读（人教版）", "秋天");
    }

    /** Starts the service on 127.0.0.1 at the port, 0 for a free one. */
    public static TeachingAudioService start(int port) throws IOException {
        TeachingAudioService service = new TeachingAudioService(port);
        service.http.start();
        return service;
    }

    public void stop() {
        http.stop(0);
    }

    /** The value for YFAudioListActivity.audioServiceUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Stand-in only: adds an audio item to the album. */
    public synchronized void add(String album, String name) {
        List<JsonObject> list = albums.computeIfAbsent(album, k -> new ArrayList<>());
        JsonObject a = new JsonObject();
        a.addProperty("id", albums.values().stream().mapToInt(List::size).sum() + 1);
        a.addProperty("albumId", new ArrayList<>(albums.keySet()).indexOf(album) + 1);
        a.addProperty("lesson", list.size() + 1);
        a.addProperty("mediaType", 1);
        a.addProperty("status", 1);
        a.addProperty("album", album);
        a.addProperty("albumImage", "");
        a.addProperty("keyword", album);
        a.addProperty("name", name);
        a.addProperty("url", "http://content.example/yf/" + a.get("id").getAsInt() + ".mp3");
        list.add(a);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(String.valueOf(ex.getRequestURI().getRawQuery()));
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonObject reply;
        String device = q.getOrDefault("idChannel", "") + "/" + q.getOrDefault("idDevice", "");
        if (path.endsWith("/device/register")) {
            if (q.getOrDefault("idDevice", "").isEmpty()) {
                reply = reply(400, null);
            } else {
                devices.putIfAbsent(device, String.valueOf(devices.size() + 1));
                reply = reply(200, null);
            }
        } else if (path.endsWith("/device/token")) {
            String sign = SignUtils.md5hex("idChannel=" + q.get("idChannel") + "&idDevice=" + q.get("idDevice") + "&key=" + KEY);
            if (!sign.equals(q.get("sign"))) {
                reply = reply(401, null);
            } else if (!devices.containsKey(device)) {
                reply = reply(560, null);
            } else {
                String token = UUID.randomUUID().toString();
                tokens.put(devices.get(device), token);
                JsonObject data = new JsonObject();
                data.addProperty("tokenNew", token);
                data.addProperty("id", devices.get(device));
                reply = reply(200, data);
            }
        } else if (path.endsWith("/audio/searchList")) {
            if (!q.containsKey("token") || !q.get("token").equals(tokens.get(q.get("id")))) {
                reply = reply(403, null);
            } else {
                List<JsonObject> all = albums.getOrDefault(q.getOrDefault("album", ""), List.of());
                int size = Math.max(1, number(q.get("pageSize")));
                int from = Math.min((Math.max(1, number(q.get("pageNo"))) - 1) * size, all.size());
                JsonArray list = new JsonArray();
                all.subList(from, Math.min(from + size, all.size())).forEach(list::add);
                JsonObject data = new JsonObject();
                data.add("list", list);
                reply = reply(200, data);
            }
        } else {
            reply = reply(404, null);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject reply(int code, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (data != null) o.add("data", data);
        return o;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}

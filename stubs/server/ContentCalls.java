/*
 * Stand-in for the backend's ("Robot" service) calls of the content screens, part of stubs/server
 * (see RobotServer): the service's audio and video library by type (getmusic, getvideo) and by
 * name (querymusic, queryvideo), the teaching albums by name (getResourceXMLYByName) and the
 * classes of the teaching service by id (getResourceYFByid), the robot's scenes (getscenelist),
 * and each user's own uploaded files (the useruploadmusic upload, the useruploadfile list), paged.
 * The library starts with a few items; stand-in only: publish(...) adds one, as the service's
 * editors do.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.RobotServer.fail;
import static server.RobotServer.ok;
import static server.RobotServer.page;
import static server.RobotServer.relogin;

public class ContentCalls implements RobotServer.Calls {
    private final RobotServer server;
    /** the library (VideoInfo): vid, vname, vsize, vtime, vtype, vurl, vpath, vnote; and kind "music" or "video" */
    private final List<JsonObject> library = new ArrayList<>();
    /** the teaching albums (SyncAlbumBean): resid, xmlyid, name, grade, source ("xmly" or "yfjy"), image; and their course, category and publisher */
    final List<JsonObject> albums = new ArrayList<>();
    /** the teaching service's classes (YFAlbumBean) by yfid, each with its childinfo */
    private final Map<String, JsonObject> classes = new LinkedHashMap<>();
    /** each user's uploaded files (UserResources), by user id, the newest last */
    private final Map<String, List<JsonObject>> uploads = new LinkedHashMap<>();

    ContentCalls(RobotServer server) {
        this.server = server;
        publish("music", "0", "两只老虎", "01:20");
        publish("music", "0", "小星星", "01:45");
        publish("music", "8", "新年好", "02:10");
        publish("video", "1", "小猪佩奇 第1集", "05:00");
        publish("video", "4", "ABC Song", "02:30");
        album(1009, "唐诗三百首", "一年级", "xmly", "语文", "辅导", "中华书局");
        album(0, "一年级上课文朗读（人教版）", "一年级", "yfjy", "语文", "教材", "人教版");
        album(1010, "一年级上同步课文（苏教版）", "一年级", "xmly", "语文", "教材", "苏教版");
        yfClass("7", "故事", "睡前故事", "寓言故事");
        yfClass("6", "儿歌", "经典儿歌");
        yfClass("9", "音乐", "古典音乐");
    }

    /** The content calls of a running stand-in (tests). */
    public static ContentCalls of(RobotServer server) {
        for (RobotServer.Calls calls : server.areas) {
            if (calls instanceof ContentCalls) return (ContentCalls) calls;
        }
        throw new IllegalStateException("no ContentCalls");
    }

    /** Stand-in only: adds an item of the kind ("music" or "video") and the type (a digit) to the library. */
    public synchronized void publish(String kind, String vtype, String name, String time) {
        JsonObject v = new JsonObject();
        String vid = String.valueOf(library.size() + 1);
        v.addProperty("vid", vid);
        v.addProperty("vname", name);
        v.addProperty("vsize", "1.20");
        v.addProperty("vtime", time);
        v.addProperty("vtype", vtype);
        v.addProperty("vurl", "http://content.example/cover/" + vid + ".png");
        v.addProperty("vpath", "http://content.example/" + kind + "/" + vid + (kind.equals("music") ? ".mp3" : ".mp4"));
        v.addProperty("vnote", kind.equals("music") ? "儿歌" : "动画");
        v.addProperty("kind", kind);
        library.add(v);
    }

    /** Stand-in only: adds a teaching album, as the service's editors do. */
    public synchronized void album(int xmlyid, String name, String grade, String source, String course, String category, String publisher) {
        JsonObject a = new JsonObject();
        a.addProperty("resid", albums.size() + 1);
        a.addProperty("xmlyid", xmlyid);
        a.addProperty("name", name);
        a.addProperty("grade", grade);
        a.addProperty("source", source);
        a.addProperty("image", "");
        a.addProperty("course", course);
        a.addProperty("category", category);
        a.addProperty("publisher", publisher);
        albums.add(a);
    }

    private void yfClass(String yfid, String name, String... children) {
        JsonObject c = new JsonObject();
        c.addProperty("yfid", Integer.parseInt(yfid));
        c.addProperty("name", name);
        JsonArray childinfo = new JsonArray();
        for (String child : children) {
            JsonObject s = new JsonObject();
            s.addProperty("yfid", Integer.parseInt(yfid) * 100 + childinfo.size() + 1);
            s.addProperty("name", child);
            s.addProperty("belong_to", Integer.parseInt(yfid));
            s.addProperty("image", "");
            childinfo.add(s);
        }
        c.add("childinfo", childinfo);
        classes.put(yfid, c);
    }

    @Override
    public synchronized JsonObject call(String key, Request r) {
        switch (key) {
            case "userctrlegg/getmusic": return media(r, "music", false);
            case "userctrlegg/getvideo": return media(r, "video", false);
            case "userctrlegg/querymusic": return media(r, "music", true);
            case "userctrlegg/queryvideo": return media(r, "video", true);
            case "userctrlegg/getResourceXMLYByName": return albums(r);
            case "userctrlegg/getResourceYFByid": return yfClass(r);
            case "userctrlegg/getscenelist": return scenes(r);
            case "userctrlegg/useruploadfile": return uploads(r);
            case "useruploadmusic": return upload(r);
            default: return null;
        }
    }

    /** data: loginkey, vtype (the types' digits, e.g. "123"; by name: the words looked for), page, counts. */
    private JsonObject media(Request r, String kind, boolean byName) {
        if (server.loggedIn(r) == null) return relogin();
        String vtype = r.s("vtype");
        if (vtype.trim().isEmpty()) return fail("参数错误");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : library) {
            if (!kind.equals(v.get("kind").getAsString())) continue;
            if (byName ? v.get("vname").getAsString().toLowerCase(Locale.ROOT).contains(vtype.trim().toLowerCase(Locale.ROOT))
                    : vtype.contains(v.get("vtype").getAsString())) {
                JsonObject shown = v.deepCopy();
                shown.remove("kind");
                found.add(shown);
            }
        }
        return page(r.s("page"), r.s("counts"), found);
    }

    /** data: loginkey, eggid, course, category, publisher, name, page, counts. The teaching albums whose name holds the name. */
    private JsonObject albums(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : albums) {
            if (a.get("name").getAsString().contains(r.s("name").trim())) found.add(a);
        }
        return page(r.s("page"), r.s("counts"), found);
    }

    /** data: loginkey, eggid, yfid. The class with its children. */
    private JsonObject yfClass(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonObject c = classes.get(r.s("yfid"));
        return c == null ? fail("分类不存在") : ok("", c);
    }

    /** data: loginkey, eggid, scenetype. The robot's scenes: one of the library's music, one of its videos. */
    private JsonObject scenes(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        Robot robot = server.robots.get(r.s("eggid"));
        if (robot == null) return fail("蛋壳不存在");
        JsonArray list = new JsonArray();
        for (String kind : new String[]{"music", "video"}) {
            JsonObject scene = new JsonObject();
            scene.addProperty("sceneid", list.size() + 1);
            scene.addProperty("eggid", robot.eggid);
            scene.addProperty("scenedes", kind.equals("music") ? "听儿歌" : "看动画");
            scene.addProperty("scenetype", r.s("scenetype"));
            JsonArray resource = new JsonArray();
            for (JsonObject v : library) {
                if (!kind.equals(v.get("kind").getAsString())) continue;
                JsonObject res = new JsonObject();
                res.addProperty("resid", v.get("vid").getAsInt());
                res.addProperty("sceneid", list.size() + 1);
                res.addProperty("resfilename", v.get("vname").getAsString());
                res.addProperty("resfiletype", kind.equals("music") ? "1" : "2");
                res.addProperty("respath", v.get("vpath").getAsString());
                res.addProperty("restime", v.get("vtime").getAsString());
                resource.add(res);
            }
            scene.add("resource", resource);
            list.add(scene);
        }
        return ok("", list);
    }

    /** data: loginkey, vtype ("0" all, else the file type), page, counts. The user's files, the newest first. */
    private JsonObject uploads(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : uploads.getOrDefault(u.userid, List.of())) {
            if ("0".equals(r.s("vtype")) || r.s("vtype").equals(f.get("file_type").getAsString())) found.add(0, f);
        }
        return page(r.s("page"), r.s("counts"), found);
    }

    /** Multipart: loginkey (encrypted), filetype ("1" audio, "2" video, "3" picture), fileName, file1 (the file). */
    private JsonObject upload(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Request.Part part = r.files.get("file1");
        if (part == null || part.bytes().length == 0) return fail("没有上传的文件");
        if (!r.s("filetype").matches("[123]")) return fail("只能上传音频、视频或图片");
        String name = server.files.size() + 1 + "-" + part.filename().replaceAll("[^\\w.-]", "_");
        server.files.put(name, part);
        JsonObject f = new JsonObject();
        f.addProperty("userid", u.userid);
        f.addProperty("user_url", "http://" + r.host + "/files/" + name);
        f.addProperty("file_size", String.format(Locale.US, "%.2f", part.bytes().length / 1024f / 1024f));
        f.addProperty("file_name", r.s("fileName").isEmpty() ? part.filename() : r.s("fileName"));
        f.addProperty("file_type", r.s("filetype"));
        f.addProperty("update_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        f.addProperty("imge_url", "");
        f.addProperty("psuffix", part.filename().contains(".") ? part.filename().substring(part.filename().lastIndexOf('.') + 1) : "");
        uploads.computeIfAbsent(u.userid, k -> new ArrayList<>()).add(f);
        return ok("上传成功", f.get("user_url").getAsString());
    }

}

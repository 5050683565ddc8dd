/*
 * Stand-in for the backend's ("Robot" service) calls of the robot detail screens, part of
 * stubs/server (see RobotServer): control of a robot (apply, cancel, the owner's forced control, the
 * older hub's request by the robot's number), the robot's settings (getSetting/updateSetting), its
 * configs (alarms "clock", night mode
 * "nightMode", lamp "light": getconfig/setconfig/editconfig/delconfig), its voice, the security
 * mode, the photos the robot took (getphoto/delphoto; the robot uploads them to <baseUrl>/eggupload
 * with its eggid and password), the users' messages (system messages and the robot's blessings,
 * paged), and the sync class's textbook albums by course, category and publisher (the teaching
 * albums that ContentCalls keeps). Stand-in only: push(...) is the backend sending a user a push
 * message: it stores the message and answers the payload that the push service hands to the app.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teldelio.user.utils.DesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.RobotServer.GSON;
import static server.RobotServer.fail;
import static server.RobotServer.now;
import static server.RobotServer.ok;
import static server.RobotServer.relogin;

public class DetailCalls implements RobotServer.Calls {
    /** the settings a robot has, with their values before anybody changes them */
    private static final Map<String, String> SETTINGS = Map.of("anti_interference_mode", "0", "sleep_lamp", "1",
            "egg_nature", "2", "egg_role", "1", "auto_interactive", "1");
    /** the values each setting takes */
    private static final Map<String, String> SETTING_VALUES = Map.of("anti_interference_mode", "[01]", "sleep_lamp", "[01]",
            "egg_nature", "[1-3]", "egg_role", "[1-4]", "auto_interactive", "[01]");

    private final RobotServer server;
    private int nextId = 1;
    /** settings by eggid */
    private final Map<String, Map<String, String>> settings = new HashMap<>();
    /** configs (as ConfigInfoBean) by eggid, in the order they were made */
    private final Map<String, List<JsonObject>> configs = new HashMap<>();
    /** photos (as AlbumBean) by eggid, the newest first */
    private final Map<String, List<JsonObject>> photos = new HashMap<>();
    /** system messages and blessings (as PushMessageBean) by phone, the newest first */
    private final Map<String, List<JsonObject>> systemMessages = new HashMap<>();
    private final Map<String, List<JsonObject>> blessings = new HashMap<>();

    DetailCalls(RobotServer server) {
        this.server = server;
    }

    /** The detail calls of a running stand-in (tests). */
    public static DetailCalls of(RobotServer server) {
        for (RobotServer.Calls calls : server.areas) {
            if (calls instanceof DetailCalls) return (DetailCalls) calls;
        }
        throw new IllegalStateException("no DetailCalls");
    }

    @Override
    public JsonObject call(String key, Request r) {
        switch (key) {
            case "userctrlegg/applyctl": return applyControl(r);
            case "userctrlegg/cancelctl": return cancelControl(r);
            case "userctrlegg/admctrlegg": return forceControl(r);
            case "/controlPhoneWantControlRobot": return wantControl(r);
            case "userctrl/getSetting": return getSetting(r);
            case "userctrl/updateSetting": return updateSetting(r);
            case "userctrl/getStudentClassBindByUserId": return studentClass(r);
            case "userctrlegg/getconfig": return getConfig(r);
            case "userctrlegg/setconfig": return setConfig(r);
            case "userctrlegg/editconfig": return editConfig(r);
            case "userctrlegg/delconfig": return delConfig(r);
            case "userctrlegg/pronunciation": return voice(r);
            case "userctrlegg/replacePermission": return securityMode(r);
            case "userctrlegg/getphoto": return getPhotos(r);
            case "userctrlegg/delphoto": return delPhotos(r);
            case "eggupload": return robotPhoto(r);
            case "userctrlegg/getsystemlist": return page(r, systemMessages);
            case "userctrlegg/queryblessing": return page(r, blessings);
            case "userctrlegg/getPublisherXMLY": return publishers(r);
            case "userctrlegg/getResourceXMLY": return textbooks(r);
            default: return null;
        }
    }

    // ---- control ----

    /** data: loginkey, eggid. Reply data: CtrolBean type "0" another user controls it (userinfo), "2" it sleeps, "1" the code to verify with the robot. */
    private JsonObject applyControl(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        Robot robot = b.robot;
        JsonObject c = new JsonObject();
        User other = robot.controller.isEmpty() || robot.controller.equals(u.phone) ? null : server.users.get(robot.controller);
        if ("5".equals(robot.eggtype) || "0".equals(robot.eggtype)) return fail("蛋壳不在线");
        if (other != null) {
            c.addProperty("type", "0");
            c.add("userinfo", GSON.toJsonTree(Map.of("nickname", other.nickname, "phone", other.phone)));
            return older(ok("", c), "1", other.nickname);
        }
        if ("4".equals(robot.eggtype)) {
            c.addProperty("type", "2");
            return older(ok("蛋壳正在睡眠，是否唤醒蛋壳？", c), "2", "");
        }
        return older(control(u, robot, c), "0", "");
    }

    /** data: loginkey, eggid. The owner takes the control from whoever holds it. Reply data: CtrolBean type "0" with the code, "1" with the controller when the user is no owner. */
    private JsonObject forceControl(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        JsonObject c = new JsonObject();
        User other = server.users.get(b.robot.controller);
        if (!"0".equals(b.roleid) && other != null && other != u) {
            c.addProperty("type", "1");
            c.add("userinfo", GSON.toJsonTree(Map.of("nickname", other.nickname, "phone", other.phone)));
            return older(ok("", c), "1", other.nickname);
        }
        c.addProperty("type", "0");
        return older(control(u, b.robot, c), "0", "");
    }

    private JsonObject control(User u, Robot robot, JsonObject c) {
        robot.controller = u.phone;
        robot.eggtype = "3";
        c.addProperty("code", String.format("%04d", server.random.nextInt(10000)));
        if (!c.has("type")) c.addProperty("type", "1");
        return ok("", c);
    }

    /** data: loginkey, eggid. The controller gives the control back. */
    private JsonObject cancelControl(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        if (!u.phone.equals(b.robot.controller)) return fail("您没有控制该蛋壳");
        b.robot.controller = "";
        if ("2".equals(b.robot.eggtype) || "3".equals(b.robot.eggtype)) b.robot.eggtype = "1";
        return older(ok("已释放控制", ""), "0", "");
    }

    /**
     * Plain (the older hub). data: loginkey, robotId, userReturnControlState (0 asks, 1 the owner takes over, 2 gives
     * back). Reply data: ResponseCtrolStateBean robotState "1" granted, "4" given back, "0" refused (not bound, robot
     * off line or powered off), "2" another user controls it, "3" the same for the owner, who may take over; controlUser
     * names the other.
     */
    private JsonObject wantControl(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = server.bindings.stream()
                .filter(x -> x.user == u && String.valueOf(x.robot.id).equals(r.s("robotId"))).findFirst().orElse(null);
        JsonObject c = new JsonObject();
        if (b == null || "0".equals(b.robot.eggtype) || "5".equals(b.robot.eggtype)) {
            c.addProperty("robotState", "0");
            return ok("", c);
        }
        if ("2".equals(r.s("userReturnControlState"))) {
            if (!u.phone.equals(b.robot.controller)) return fail("您没有控制该蛋壳");
            b.robot.controller = "";
            b.robot.eggtype = "1";
            c.addProperty("robotState", "4");
            return ok("", c);
        }
        User other = b.robot.controller.equals(u.phone) ? null : server.users.get(b.robot.controller);
        if (other != null && !("0".equals(b.roleid) && "1".equals(r.s("userReturnControlState")))) {
            c.addProperty("robotState", "0".equals(b.roleid) ? "3" : "2");
            c.add("controlUser", GSON.toJsonTree(Map.of("nickname", other.nickname, "phone", other.phone)));
            return ok("", c);
        }
        b.robot.controller = u.phone;
        b.robot.eggtype = "3";
        c.addProperty("robotState", "1");
        return ok("", c);
    }

    /** The same answer as the older screens read it too: "error" ("0" done) and the controlling user's name. */
    private static JsonObject older(JsonObject reply, String error, String nowcontroldname) {
        reply.addProperty("error", error);
        reply.addProperty("nowcontroldname", nowcontroldname);
        return reply;
    }

    // ---- settings ----

    /** data: loginkey, eggid, code (the settings asked for). Reply data: a list of one EggSettingBean with those settings. */
    private JsonObject getSetting(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        JsonObject setting = new JsonObject();
        setting.addProperty("eggId", b.robot.eggid);
        Map<String, String> values = settings(b.robot);
        if (!r.data.has("code") || !r.data.get("code").isJsonArray()) return fail("参数错误");
        for (var code : r.data.getAsJsonArray("code")) {
            String name = code.getAsString();
            if (!values.containsKey(name)) return fail("未知的设置: " + name);
            setting.addProperty(name, values.get(name));
        }
        JsonArray list = new JsonArray();
        list.add(setting);
        return ok("", list);
    }

    /** data: loginkey, eggid and the settings to change. */
    private JsonObject updateSetting(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        Map<String, String> changes = new HashMap<>();
        for (String name : SETTINGS.keySet()) {
            if (!r.data.has(name)) continue;
            if (!r.s(name).matches(SETTING_VALUES.get(name))) return fail("设置的值不正确");
            changes.put(name, r.s(name));
        }
        if (changes.isEmpty()) return fail("没有要修改的设置");
        settings(b.robot).putAll(changes);
        return ok("设置成功", "");
    }

    private Map<String, String> settings(Robot robot) {
        return settings.computeIfAbsent(robot.eggid, k -> new HashMap<>(SETTINGS));
    }

    /** data: loginkey, eggid. Reply data: the student bound to the robot's class; the stand-in binds no students, so none. */
    private JsonObject studentClass(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        return binding(u, r.s("eggid")) == null ? fail("您未绑定该蛋壳") : ok("", "");
    }

    /** data: loginkey, eggid, egg_pronunciation, egg_spell, egg_speed, egg_intonation, egg_volume. */
    private JsonObject voice(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        for (String n : new String[]{"egg_speed", "egg_intonation", "egg_volume"}) {
            if (!r.s(n).matches("\\d{1,3}") || Integer.parseInt(r.s(n)) > 100) return fail("参数错误");
        }
        if (r.s("egg_pronunciation").isEmpty() || r.s("egg_spell").isEmpty()) return fail("请选择蛋壳声音");
        Robot robot = b.robot;
        robot.egg_pronunciation = r.s("egg_pronunciation");
        robot.egg_spell = r.s("egg_spell");
        robot.egg_speed = r.s("egg_speed");
        robot.egg_intonation = r.s("egg_intonation");
        robot.egg_volume = r.s("egg_volume");
        return ok("设置成功", "");
    }

    /** data: loginkey, eggid (or the robot's chat user), permission_type ("1" the owner must agree to others' control, "2" not). */
    private JsonObject securityMode(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        if (!"0".equals(b.roleid)) return fail("只有管理员才能设置守护模式");
        if (!r.s("permission_type").matches("[12]")) return fail("参数错误");
        for (Robot.Binding x : server.bindings) {
            if (x.robot == b.robot) x.permission_type = r.s("permission_type");
        }
        return ok("1".equals(r.s("permission_type")) ? "守护模式已开启" : "守护模式已关闭", "");
    }

    // ---- configs ----

    /** data: loginkey, eggid, configtype. Reply data: the robot's configs of that type, as ConfigInfoBean. */
    private JsonObject getConfig(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        JsonArray list = new JsonArray();
        for (JsonObject c : configs(b.robot)) {
            if (c.get("configtype").getAsString().equals(r.s("configtype"))) list.add(c);
        }
        return ok("", list);
    }

    /** data: loginkey, eggid, configtype, content. Adds a config made by the user. */
    private JsonObject setConfig(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        if (r.s("configtype").isEmpty() || r.s("content").isEmpty()) return fail("参数错误");
        JsonObject c = new JsonObject();
        c.addProperty("configid", String.valueOf(nextId++));
        c.addProperty("configtype", r.s("configtype"));
        c.addProperty("eggid", b.robot.eggid);
        c.addProperty("configcontent", r.s("content"));
        c.addProperty("create_phone", u.phone);
        c.addProperty("create_nicename", u.nickname);
        c.addProperty("create_type", "1");
        configs(b.robot).add(c);
        return ok("设置成功", c.get("configid").getAsString());
    }

    /** data: loginkey, eggid, configid, content. */
    private JsonObject editConfig(Request r) {
        JsonObject c = config(r);
        if (c == null || c.has("state")) return c == null ? fail("配置不存在") : c;
        if (r.s("content").isEmpty()) return fail("参数错误");
        c.addProperty("configcontent", r.s("content"));
        return ok("修改成功", "");
    }

    /** data: loginkey, eggid, configid. */
    private JsonObject delConfig(Request r) {
        JsonObject c = config(r);
        if (c == null || c.has("state")) return c == null ? fail("配置不存在") : c;
        configs(server.robots.get(c.get("eggid").getAsString())).remove(c);
        return ok("删除成功", "");
    }

    /** The config the request names, a refusal (a reply, with its state) or null when there is none. */
    private JsonObject config(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        return configs(b.robot).stream().filter(c -> c.get("configid").getAsString().equals(r.s("configid"))).findFirst().orElse(null);
    }

    private List<JsonObject> configs(Robot robot) {
        return configs.computeIfAbsent(robot.eggid, k -> new ArrayList<>());
    }

    // ---- photos ----

    /** Multipart from the robot: eggid, pwd, file (the name of the file part). Stores the photo it took. */
    private JsonObject robotPhoto(Request r) {
        Robot robot = server.robots.get(r.s("eggid"));
        if (robot == null || !robot.pwd.equals(r.s("pwd"))) return fail("蛋壳验证失败");
        Request.Part part = r.files.get(r.s("file"));
        if (part == null) return fail("没有上传的文件");
        String name = server.files.size() + 1 + "-" + part.filename().replaceAll("[^\\w.-]", "_");
        server.files.put(name, part);
        JsonObject p = new JsonObject();
        p.addProperty("photoid", String.valueOf(nextId++));
        p.addProperty("eggid", robot.eggid);
        p.addProperty("photoname", part.filename());
        p.addProperty("photopath", "http://" + r.host + "/files/" + name);
        p.addProperty("phototype", "0");
        p.addProperty("createtime", now());
        photos.computeIfAbsent(robot.eggid, k -> new ArrayList<>()).add(0, p);
        return ok("上传成功", p.get("photopath").getAsString());
    }

    /** data: loginkey, eggid, ptype, page, counts. Reply data: that page of the robot's photos (AlbumBean); msg says the last page. */
    private JsonObject getPhotos(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        return RobotServer.page(r.s("page"), r.s("counts"), photos.getOrDefault(b.robot.eggid, List.of()));
    }

    /** data: loginkey, eggid, ptype, photoid (ids joined by "-"). */
    private JsonObject delPhotos(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot.Binding b = binding(u, r.s("eggid"));
        if (b == null) return fail("您未绑定该蛋壳");
        List<String> ids = Arrays.asList(r.s("photoid").split("-"));
        List<JsonObject> list = photos.getOrDefault(b.robot.eggid, new ArrayList<>());
        if (list.stream().noneMatch(p -> ids.contains(p.get("photoid").getAsString()))) return fail("照片不存在");
        list.removeIf(p -> ids.contains(p.get("photoid").getAsString()));
        return ok("删除成功", "");
    }

    // ---- messages ----

    /**
     * Stand-in only: the backend pushes the user (by phone) a message: type "0" a blessing of the
     * robot (title, content), any other type a system message. The message is stored for the
     * message lists; the answer is the payload the push service delivers to the app (GTMessageBean,
     * DES-encrypted), or null when there is no such user.
     */
    public String push(String phone, String type, String title, String content) {
        synchronized (server) {
            User u = server.users.get(phone);
            if (u == null) return null;
            JsonObject m = new JsonObject();
            m.addProperty("msgid", String.valueOf(nextId++));
            m.addProperty("title", title);
            m.addProperty("content", content);
            m.addProperty("time", now());
            ("0".equals(type) ? blessings : systemMessages).computeIfAbsent(phone, k -> new ArrayList<>()).add(0, m);
            JsonObject payload = new JsonObject();
            payload.addProperty("state", "1");
            payload.addProperty("type", type);
            payload.addProperty("msg", title);
            if ("0".equals(type)) {
                JsonObject blessing = new JsonObject();
                blessing.addProperty("title", title);
                blessing.addProperty("msg", content);
                blessing.addProperty("date", m.get("time").getAsString());
                payload.add("data", blessing);
            } else {
                payload.addProperty("data", content);
            }
            return DesUtils.encrypt(payload.toString());
        }
    }

    /** data: loginkey, page, total. Reply data: that page of the user's messages; msg says the last page. */
    private JsonObject page(Request r, Map<String, List<JsonObject>> messages) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        return RobotServer.page(r.s("page"), r.s("total"), messages.getOrDefault(u.phone, List.of()));
    }

    // ---- the sync class's textbook albums (the teaching albums of ContentCalls) ----

    /** data: loginkey, eggid, course, category. Reply data: the publishers of the teaching albums of that course and category, as {publisher}. */
    private JsonObject publishers(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonArray list = new JsonArray();
        for (JsonObject a : textbooks(r.s("course"), r.s("category"), null)) {
            JsonObject p = new JsonObject();
            p.add("publisher", a.get("publisher"));
            if (!list.contains(p)) list.add(p);
        }
        return ok("", list);
    }

    /** data: loginkey, eggid, course, category, publisher, page, counts. Reply data: that page of the publisher's albums (SyncAlbumBean). */
    private JsonObject textbooks(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        return RobotServer.page(r.s("page"), r.s("counts"), textbooks(r.s("course"), r.s("category"), r.s("publisher")));
    }

    private List<JsonObject> textbooks(String course, String category, String publisher) {
        ContentCalls content = ContentCalls.of(server);
        synchronized (content) {
            return content.albums.stream().filter(a -> a.get("course").getAsString().equals(course)
                    && a.get("category").getAsString().equals(category)
                    && (publisher == null || a.get("publisher").getAsString().equals(publisher))).toList();
        }
    }

    // ---- helpers ----

    /** The user's binding to the robot named by its eggid or its chat user, or null. */
    private Robot.Binding binding(User u, String eggid) {
        return server.bindings.stream().filter(b -> b.user == u
                && (b.robot.eggid.equals(eggid) || eggid.equals(b.robot.hxusername))).findFirst().orElse(null);
    }

}

/*
 * Stand-in for the app's backend, the "Robot" service at ServerConfig.baseUrl, which can't be had
 * here. A small server on the JDK's HTTP server, on 127.0.0.1, that speaks the app's protocol: a
 * POST to <baseUrl>/<controller> with the form fields `action` (DesUtils-encrypted, as BaseActivity and
 * CallActivity send it) and `data` (DesUtils-encrypted JSON),
 * answered with the DesUtils-encrypted JSON {"state":"1"|"0"|"2","msg":...,"data":...} (1 success,
 * 0 failure with msg, 2 login problem); a POST to <baseUrl>/ itself (BaseActivity's Volley posts)
 * carries action and data in plain and gets the reply in plain. It keeps its state in memory and answers every call from
 * that state and the request. Each call is one case of dispatch() and one small method.
 * Stand-in only: the SMS code it "sends" is printed and read by GET .../standin/smscode?phone=...;
 * a robot comes to exist by registerRobot, or GET .../standin/robot?eggid=...&pwd=... (its chat user is
 * printed); a user becomes a teacher with classes by addTeacher, or GET
 * .../standin/teacher?phone=...&name=...&classes=<name>,<name>.
 * By hand: mvn -q -o compile exec:java -Dexec.mainClass=server.RobotServer -Dexec.arguments=8090
 *   -Dexec.classpathScope=compile (DesUtils needs android.util.Base64 from the provided android-all);
 * tests: RobotServer.start(0), then ServerConfig.baseUrl = server.url(); server.stop() at the end.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.teldelio.user.utils.DesUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RobotServer implements HttpHandler {
    static final Gson GSON = new Gson();

    private final HttpServer http;
    final Random random = new Random();
    private int nextUserId = 10001;
    /** accounts by phone */
    final Map<String, User> users = new LinkedHashMap<>();
    /** SMS codes sent, by phone, until a registration or reset uses them */
    private final Map<String, String> codes = new HashMap<>();
    /** uploaded files by name, served at /files/<name> */
    final Map<String, Request.Part> files = new HashMap<>();
    /** registered robots by eggid */
    final Map<String, Robot> robots = new LinkedHashMap<>();
    /** who is bound to which robot, and in what role */
    final java.util.List<Robot.Binding> bindings = new java.util.ArrayList<>();
    /** bind requests, waiting and answered */
    final java.util.List<Robot.BindRequest> bindRequests = new java.util.ArrayList<>();
    /** teachers (Teacher: id, teachername, phone, classList) by the phone of their user */
    final Map<String, JsonObject> teachers = new LinkedHashMap<>();
    private int nextClassId = 1;

    private RobotServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
    }

    /** Starts a server on 127.0.0.1 at the port, 0 for a free one. */
    public static RobotServer start(int port) throws IOException {
        RobotServer server = new RobotServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for ServerConfig.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/Robot";
    }

    /** The last SMS code sent to the phone and not yet used, or null (stand-in only). */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Stand-in only: the user follows the link in the binding mail, so the bound address is activated. */
    public synchronized void activateEmail(String email) {
        users.values().stream().filter(u -> email.equals(u.email)).forEach(u -> u.email_activate = 1);
    }

    /**
     * Stand-in only: a robot comes to exist, as a real one does when it first registers, with its
     * serial (eggid) and password. Returns its chat user.
     */
    public synchronized String registerRobot(String eggid, String pwd) {
        Robot robot = robots.computeIfAbsent(eggid, k -> new Robot());
        robot.id = robot.id == 0 ? robots.size() : robot.id;
        robot.eggid = eggid;
        robot.hxusername = eggid;
        robot.pwd = pwd;
        System.out.println("[RobotServer] robot " + eggid + " registered, chat user " + robot.hxusername);
        return robot.hxusername;
    }

    /**
     * Stand-in only: the user of the phone is a teacher of the name with a class of each name (no
     * students yet), as the school's records would hold them. Returns the teacher.
     */
    public synchronized JsonObject addTeacher(String phone, String name, String... classnames) {
        JsonObject teacher = new JsonObject();
        teacher.addProperty("id", teachers.size() + 1);
        teacher.addProperty("teachername", name);
        teacher.addProperty("phone", phone);
        JsonArray classes = new JsonArray();
        for (String classname : classnames) {
            JsonObject c = new JsonObject();
            c.addProperty("id", nextClassId++);
            c.addProperty("classname", classname);
            c.add("studentList", new JsonArray());
            classes.add(c);
        }
        teacher.add("classList", classes);
        teachers.put(phone, teacher);
        return teacher;
    }

    /** A robot's record as the stand-in holds it, with its members and bind requests, or null (stand-in only). */
    public synchronized JsonObject robot(String eggid) {
        return RobotsCalls.describe(this, robots.get(eggid));
    }

    /** Publishes a version of the app of the vtype (8: this app) that the update check then finds (stand-in only). */
    public synchronized void publishVersion(String vtype, String name, int code, String intro, String path) {
        account.publishVersion(vtype, name, code, intro, path);
    }

    /** A student of the class, as the school's roster holds them (stand-in only). */
    public synchronized void enrol(String classid, int id, String name) {
        JsonObject student = homework.enrol(classid, id, name);
        for (JsonObject teacher : teachers.values()) {
            for (JsonElement c : teacher.getAsJsonArray("classList")) {
                if (classid.equals(c.getAsJsonObject().get("id").getAsString())) c.getAsJsonObject().getAsJsonArray("studentList").add(student);
            }
        }
    }

    /**
     * The robot reports a homework item (detailid) checked with its result (stand-in only); for a
     * class's homework by the student of studentid, else studentid is empty.
     */
    public synchronized void homeworkChecked(String detailid, String studentid, String result) {
        homework.checked(detailid, studentid, result);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: RobotServer <port>");
            System.exit(2);
        }
        RobotServer server = start(Integer.parseInt(args[0]));
        System.out.println("[RobotServer] listening; set ServerConfig.baseUrl = " + server.url());
    }

    // ---- the calls ----

    private JsonObject dispatch(Request r) {
        switch (r.action == null ? r.controller : r.controller + "/" + r.action) {
            case "userctrl/sendcheckcode": return sendCheckCode(r);
            case "userctrl/CheckPhone": return checkPhone(r);
            case "userctrl/phonecheckcode": return phoneCheckCode(r);
            case "userctrl/userreg": return userReg(r);
            case "userctrl/userlogin": return userLogin(r);
            case "userctrl/userlogout": return userLogout(r);
            case "userctrl/loginCheckPwd": return loginCheckPwd(r);
            case "userctrl/modifypwd": return modifyPwd(r);
            case "userctrl/resetPWD": return resetPwd(r);
            case "userctrl/updateuserinfo": return updateUserInfo(r);
            case "userctrlegg/cancelAccount": return cancelAccount(r);
            case "userctrlegg/baindemail": return bindEmail(r);
            case "userctrlegg/unbindemail": return unbindEmail(r);
            case "userctrlegg/questionfeedback": return questionFeedback(r);
            case "userupload": return upload(r);
            default:
                for (Calls calls : areas) {
                    JsonObject reply = calls.call(r.action == null ? r.controller : r.controller + "/" + r.action, r);
                    if (reply != null) return reply;
                }
                return fail("未知的请求: " + r.controller + " " + r.action);
        }
    }

    /** The calls of one area of the app, kept in a class of their own: null for a call that isn't theirs. */
    interface Calls {
        JsonObject call(String key, Request r);
    }

    /** Each area's calls, tried in turn for a call that dispatch() doesn't name. */
    final java.util.List<Calls> areas = new java.util.ArrayList<>();
    private final AccountCalls account = new AccountCalls(this);
    private final HomeworkCalls homework = new HomeworkCalls(this);
    {
        areas.add(account);
        areas.add(new RobotsCalls(this));
        areas.add(new DetailCalls(this));
        areas.add(new ControlCalls(this));
        areas.add(homework);
        areas.add(new CreationCalls(this));
        areas.add(new EducationCalls(this));
        areas.add(new ContentCalls(this));
    }

    /** data: phone. Makes a 6-digit code and "sends" it: prints it. */
    private JsonObject sendCheckCode(Request r) {
        String phone = r.s("phone");
        if (phone.isEmpty()) return fail("手机号不能为空");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[RobotServer] SMS to " + phone + ": code " + code);
        return ok("验证码已发送", "");
    }

    /** data: phone. Reply data: type "1" registered, "2" not registered. */
    private JsonObject checkPhone(Request r) {
        JsonObject type = new JsonObject();
        type.addProperty("type", users.containsKey(r.s("phone")) ? "1" : "2");
        return ok("", type);
    }

    /** data: phone, code. */
    private JsonObject phoneCheckCode(Request r) {
        return codeMatches(r.s("phone"), r.s("code")) ? ok("验证成功", "") : fail("验证码错误");
    }

    /** data: phone, password, nickname, checkcode. Reply data: the new user. */
    private JsonObject userReg(Request r) {
        String phone = r.s("phone");
        if (users.containsKey(phone)) return fail("该手机号已注册");
        if (!codeMatches(phone, r.s("checkcode"))) return fail("验证码错误");
        if (r.s("password").isEmpty()) return fail("密码不能为空");
        codes.remove(phone);
        User u = new User();
        u.userid = String.valueOf(nextUserId++);
        u.phone = phone;
        u.password = r.s("password");
        u.nickname = r.s("nickname");
        u.hxusername = "u" + u.userid;
        u.hxpassword = Long.toHexString(random.nextLong());
        u.regdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        users.put(phone, u);
        return ok("注册成功", u);
    }

    /** data: phone, password, pwdtype, gtclientid and the device. Reply data: the user with a new loginkey. */
    private JsonObject userLogin(Request r) {
        User u = users.get(r.s("phone"));
        if (u == null) return fail("该手机号未注册");
        if (!u.password.equals(r.s("password"))) return fail("密码错误");
        u.loginkey = UUID.randomUUID().toString().replace("-", "");
        u.gtclientid = r.s("gtclientid");
        return ok("登录成功", u);
    }

    /** data: loginkey. */
    private JsonObject userLogout(Request r) {
        User u = loggedIn(r);
        if (u == null) return relogin();
        u.loginkey = null;
        return ok("已退出登录", "");
    }

    /** data: loginkey, pwd, pwdtype. */
    private JsonObject loginCheckPwd(Request r) {
        User u = loggedIn(r);
        if (u == null) return relogin();
        return u.password.equals(r.s("pwd")) ? ok("验证成功", "") : fail("密码错误");
    }

    /** data: loginkey, oldpwd, newpwd, pwdtype. */
    private JsonObject modifyPwd(Request r) {
        User u = loggedIn(r);
        if (u == null) return relogin();
        if (!u.password.equals(r.s("oldpwd"))) return fail("原密码错误");
        if (r.s("newpwd").isEmpty()) return fail("新密码不能为空");
        if (r.s("newpwd").equals(u.password)) return fail("新密码和原密码不能相同");
        u.password = r.s("newpwd");
        return ok("密码修改成功", "");
    }

    /** data: phone (or a bound email), password, checkcode. */
    private JsonObject resetPwd(Request r) {
        String account = r.s("phone");
        User u = users.get(account);
        if (u == null) {
            u = users.values().stream().filter(x -> account.equals(x.email) && x.email_activate == 1).findFirst().orElse(null);
        }
        if (u == null) return fail("该账号未注册");
        if (!codeMatches(account, r.s("checkcode"))) return fail("验证码错误");
        if (r.s("password").isEmpty()) return fail("密码不能为空");
        codes.remove(account);
        u.password = r.s("password");
        return ok("重置密码成功", "");
    }

    /** data: loginkey, userinfoplus {nickname, sex, birthday, ...}, SpecEggClientType. Reply data: the user. */
    private JsonObject updateUserInfo(Request r) {
        User u = loggedIn(r);
        if (u == null) return relogin();
        JsonObject info = r.obj("userinfoplus");
        String nickname = text(info, "nickname");
        if (nickname != null && nickname.isEmpty()) return fail("昵称不能为空");
        if (nickname != null) u.nickname = nickname;
        if (text(info, "sex") != null) u.sex = text(info, "sex");
        if (text(info, "birthday") != null) u.birthday = text(info, "birthday");
        return ok("修改成功", u);
    }

    /** data: loginkey. Removes the account. */
    private JsonObject cancelAccount(Request r) {
        User u = loggedIn(r);
        if (u == null) return relogin();
        users.remove(u.phone);
        return ok("账号已注销", "");
    }

    /** data: loginkey, email. Records the address, not yet activated, and "mails" the user. */
    private JsonObject bindEmail(Request r) {
        User u = loggedIn(r);
        String email = r.s("email");
        if (u == null) return relogin();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("邮箱格式不正确");
        for (User x : users.values()) {
            if (x != u && email.equals(x.email) && x.email_activate == 1) return fail("该邮箱已被绑定");
        }
        u.email = email;
        u.email_activate = 0;
        System.out.println("[RobotServer] mail to " + email + ": verify the binding to " + u.phone);
        return ok("验证邮件已发送至" + email, "");
    }

    /** data: loginkey. */
    private JsonObject unbindEmail(Request r) {
        User u = loggedIn(r);
        if (u == null) return relogin();
        if (u.email.isEmpty()) return fail("未绑定邮箱");
        u.email = "";
        u.email_activate = 0;
        return ok("邮箱已解绑", "");
    }

    /** data: loginkey, theme, content. Stored with the user. */
    private JsonObject questionFeedback(Request r) {
        User u = loggedIn(r);
        if (u == null) return relogin();
        if (r.s("content").isEmpty()) return fail("内容不能为空");
        JsonObject item = r.data.deepCopy();
        item.remove("loginkey");
        item.addProperty("time", System.currentTimeMillis());
        u.feedback.add(item);
        return ok("提交成功，感谢您的反馈", "");
    }

    /** Multipart: loginkey (encrypted), filetype, file (name of the file part). Reply data: the file's URL. */
    private JsonObject upload(Request r) {
        User u = loggedIn(r);
        if (u == null) return relogin();
        Request.Part part = r.files.get(r.s("file"));
        if (part == null) return fail("没有上传的文件");
        String name = files.size() + 1 + "-" + part.filename().replaceAll("[^\\w.-]", "_");
        files.put(name, part);
        String url = "http://" + r.host + "/files/" + name;
        switch (r.s("filetype")) {
            case "userface": u.headico = url; return ok("上传成功", url);
            case "eggface": return RobotsCalls.upload(this, r, u, url);
            default: return fail("未知的文件类型: " + r.s("filetype"));
        }
    }

    // ---- state helpers ----

    private boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    /** The user whose login the request's loginkey is, or null (logged out or logged in elsewhere). */
    User loggedIn(Request r) {
        String key = r.s("loginkey");
        for (User u : users.values()) {
            if (!key.isEmpty() && key.equals(u.loginkey)) return u;
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject ok(String msg, Object data) {
        return reply("1", msg, data);
    }

    static JsonObject fail(String msg) {
        return reply("0", msg, "");
    }

    /** Page `page` (from 1) of `size` items; past the end an empty page, "已经是最后一页". */
    static JsonObject page(String page, String size, List<JsonObject> all) {
        if (!page.matches("[1-9]\\d*") || !size.matches("[1-9]\\d*")) return fail("参数错误");
        int n = Integer.parseInt(size);
        int from = Math.min((Integer.parseInt(page) - 1) * n, all.size());
        int to = Math.min(from + n, all.size());
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        return ok(list.size() == 0 ? "已经是最后一页" : "", list);
    }

    /** The time now, as the backend writes times. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject relogin() {
        return reply("2", "登录已失效，请重新登录", "");
    }

    private static JsonObject reply(String state, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    // ---- the wire ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String controller = path.substring(path.lastIndexOf('/') + 1);
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path, controller);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String host = ex.getRequestHeaders().containsKey("Host") ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port();
            Request request = null;
            // The plain posts (BaseActivity's Volley posts) go to the service's root unencrypted and read a plain reply.
            boolean plain = controller.isEmpty();
            if (type.startsWith("multipart/")) {
                Map<String, Request.Part> parts = new LinkedHashMap<>();
                JsonObject data = new JsonObject();
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), data, parts);
                if (data.has("loginkey")) data.addProperty("loginkey", DesUtils.decrypt(data.get("loginkey").getAsString()));
                request = new Request(controller, null, data, parts, host);
            } else {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                String json = !form.containsKey("data") ? "{}" : plain ? form.get("data") : DesUtils.decrypt(form.get("data"));
                JsonElement data = json == null ? null : JsonParser.parseString(json.isEmpty() ? "{}" : json);
                if (data != null && data.isJsonObject()) {
                    String action = !form.containsKey("action") ? null : plain ? form.get("action") : DesUtils.decrypt(form.get("action"));
                    request = new Request(controller, action, data.getAsJsonObject(), Map.of(), host);
                }
            }
            JsonObject reply = request == null ? fail("数据错误") : dispatch(request);
            System.out.println("[RobotServer] " + controller + (request == null || request.action == null ? "" : " " + request.action)
                    + " -> " + reply.get("state").getAsString() + " " + reply.get("msg").getAsString());
            send(ex, 200, "text/plain; charset=utf-8", (plain ? reply.toString() : DesUtils.encrypt(reply.toString())).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    /** GET: a stored file, or the stand-in-only SMS code look-up, robot registration and teacher. */
    private void get(HttpExchange ex, String path, String name) throws IOException {
        Request.Part file = path.contains("/files/") ? files.get(name) : null;
        if (file != null) {
            send(ex, 200, file.type(), file.bytes());
        } else if (path.endsWith("/standin/robot")) {
            Map<String, String> query = form(String.valueOf(ex.getRequestURI().getRawQuery()));
            String eggid = query.getOrDefault("eggid", "");
            byte[] hx = (eggid.isEmpty() ? "" : registerRobot(eggid, query.getOrDefault("pwd", ""))).getBytes(StandardCharsets.UTF_8);
            send(ex, hx.length == 0 ? 400 : 200, "text/plain", hx);
        } else if (path.endsWith("/standin/teacher")) {
            Map<String, String> query = form(String.valueOf(ex.getRequestURI().getRawQuery()));
            String phone = query.getOrDefault("phone", "");
            byte[] teacher = (phone.isEmpty() ? "" : addTeacher(phone, query.getOrDefault("name", ""),
                    query.getOrDefault("classes", "").split(",")).toString()).getBytes(StandardCharsets.UTF_8);
            send(ex, teacher.length == 0 ? 400 : 200, "application/json", teacher);
        } else if (path.endsWith("/standin/smscode")) {
            String code = smsCode(form(String.valueOf(ex.getRequestURI().getRawQuery())).get("phone"));
            send(ex, code == null ? 404 : 200, "text/plain", String.valueOf(code).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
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

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

    /** Splits a multipart body: plain parts into fields, parts with a file name into files. */
    private static void multipart(byte[] body, String boundary, JsonObject fields, Map<String, Request.Part> files) {
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char a byte, so indexes stay
        String delimiter = "--" + boundary;
        int at = s.indexOf(delimiter);
        while (at >= 0 && !s.startsWith("--", at + delimiter.length())) {
            int head = s.indexOf("\r\n\r\n", at);
            int end = s.indexOf("\r\n" + delimiter, head);
            if (head < 0 || end < 0) break;
            String headers = s.substring(at, head);
            byte[] content = Arrays.copyOfRange(body, head + 4, end);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            Matcher type = TYPE.matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    String contentType = type.find() ? type.group(1) : URLConnection.guessContentTypeFromName(filename.group(1));
                    files.put(name.group(1), new Request.Part(filename.group(1), contentType == null ? "application/octet-stream" : contentType, content));
                } else {
                    fields.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = end + 2;
        }
    }
}

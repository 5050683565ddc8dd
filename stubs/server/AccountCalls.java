/*
 * Stand-in for the backend ("Robot" service), part of stubs/server (see RobotServer): the account
 * calls that RobotServer.dispatch() doesn't name. The gesture password (NinePsdActivity sets it,
 * LoginNinePsdActivity logs in with it; both post in plain to the service's root) and the app's
 * latest version (AboutAppActivity). A version is known once publishVersion() has put it here, as a
 * release would.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AccountCalls implements RobotServer.Calls {
    private final RobotServer server;
    /** gesture passwords (the joined points, as digits) by user */
    private final Map<User, String> handPasswords = new HashMap<>();
    /** the latest version of each app, by vtype */
    private final Map<String, JsonObject> versions = new HashMap<>();

    AccountCalls(RobotServer server) {
        this.server = server;
    }

    @Override
    public JsonObject call(String key, Request r) {
        switch (key) {
            case "/setHandPassword": return setHandPassword(r);
            case "/controlPhoneLogin": return controlPhoneLogin(r);
            case "eggversion/getlatestversion": return latestVersion(r);
            default: return null;
        }
    }

    /** Publishes a version of the app of the vtype (8: this app), with the file it downloads from. */
    void publishVersion(String vtype, String name, int code, String intro, String path) {
        JsonObject v = new JsonObject();
        v.addProperty("versionname", name);
        v.addProperty("versioncode", String.valueOf(code));
        v.addProperty("versionintro", intro);
        v.addProperty("versionpath", path);
        v.addProperty("versionforceupdate", "0");
        versions.put(vtype, v);
    }

    /** data: loginkey, oldpwd, newpwd, pwdtype "2" (the gesture password). */
    private JsonObject setHandPassword(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return RobotServer.relogin();
        if (!"2".equals(r.s("pwdtype"))) return RobotServer.fail("密码类型错误");
        if (r.s("newpwd").isEmpty()) return RobotServer.fail("手势密码不能为空");
        handPasswords.put(u, r.s("newpwd"));
        u.existninepwd = "1";
        return RobotServer.ok("设置成功", "");
    }

    /** data: userName (the phone), password (the gesture), passwordType. Reply data: userInfo, the user with a new loginkey. */
    private JsonObject controlPhoneLogin(Request r) {
        User u = server.users.get(r.s("userName"));
        if (u == null) return RobotServer.fail("该手机号未注册");
        if (!handPasswords.containsKey(u)) return RobotServer.fail("未设置手势密码");
        if (!handPasswords.get(u).equals(r.s("password"))) return RobotServer.fail("手势密码错误");
        u.loginkey = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = new JsonObject();
        data.add("userInfo", RobotServer.GSON.toJsonTree(u));
        return RobotServer.ok("登录成功", data);
    }

    /** data: vtype. Reply data: the latest version of that app. */
    private JsonObject latestVersion(Request r) {
        JsonObject v = versions.get(r.s("vtype"));
        return v == null ? RobotServer.fail("暂无版本信息") : RobotServer.ok("", v);
    }
}

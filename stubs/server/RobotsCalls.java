/*
 * Stand-in for the backend's ("Robot" service) robot calls, part of stubs/server (see RobotServer):
 * the robot list, binding (the first binder proves the robot with its password and becomes its
 * owner; the others give the owner's bind password and wait for the owner to accept), members and
 * ownership, the robot's name, state, password and address, control, and the QR codes handed out
 * (PNG images drawn with ZXing, served at /files/), and the teacher record of a user whose phone is a
 * teacher's. State: RobotServer.robots, bindings, bindRequests, teachers.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.RobotServer.GSON;
import static server.RobotServer.fail;
import static server.RobotServer.now;
import static server.RobotServer.ok;
import static server.RobotServer.relogin;

class RobotsCalls implements RobotServer.Calls {
    private final RobotServer server;

    RobotsCalls(RobotServer server) {
        this.server = server;
    }

    @Override
    public JsonObject call(String key, Request r) {
        switch (key) {
            case "userctrlegg/getbindegglist": return robotList(r);
            case "userctrlegg/userbindegg": return userBindEgg(r);
            case "userctrlegg/querypwd": return queryPwd(r);
            case "userctrlegg/bindegg": return bindEgg(r);
            case "userctrlegg/setbindpwd": return setBindPwd(r);
            case "userctrlegg/getpwddata": return pwdData(r);
            case "userctrlegg/getTeacherInfo": return teacherInfo(r);
            case "userctrlegg/qrcode": return loginQrCode(r);
            case "userctrlegg/sendnewqrcode": return newQrCode(r);
            case "userctrlegg/getbinduserlist": return members(r);
            case "userctrlegg/admdeluser": return removeMember(r);
            case "userctrl/roletransfer": return roleTransfer(r);
            case "userctrlegg/delbinduser": return unbind(r);
            case "userctrlegg/forcedState": return forcedState(r);
            case "userctrlegg/updateNiceName": return rename(r);
            case "userctrlegg/getaddress": return address(r);
            case "userctrlegg/usermailaddress": return saveAddress(r);
            case "userctrlegg/oldPwd": return checkRobotPwd(r);
            case "userctrlegg/modifypwd": return modifyRobotPwd(r);
            case "userctrl/QueryEggpwd": return sendRobotPwd(r);
            case "userctrlegg/queryctrlegg": return queryControl(r);
            case "userctrlegg/newapplyctl": return applyControl(r);
            // the plain protocol
            case "/getBandRequestList": return bindRequests(r);
            case "/dealBandRequest": return dealBindRequest(r);
            case "/getBandRobotHistoryRecord": return bindRecords(r);
            default: return null;
        }
    }

    /** data: loginkey. Reply data: the user's robots as NRobotBean, with the user's role. */
    private JsonObject robotList(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        JsonArray list = new JsonArray();
        for (Robot.Binding b : server.bindings) {
            if (b.user == u) list.add(bean(b));
        }
        return ok("", list);
    }

    /** data: loginkey, eggid. Reply data: "1" the robot has no owner yet (its password binds), "2" it has one (a bind password asks). */
    private JsonObject userBindEgg(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = server.robots.get(r.s("eggid"));
        if (robot == null) return fail("蛋壳不存在，请检查序列码");
        if (binding(u, robot) != null) return fail("您已绑定该蛋壳");
        return ok("", owner(robot) == null ? "1" : "2");
    }

    /** data: loginkey, eggid, phone (the robot's password). The first binder becomes the owner. */
    private JsonObject queryPwd(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = server.robots.get(r.s("eggid"));
        if (robot == null) return fail("蛋壳不存在，请检查序列码");
        if (owner(robot) != null) return fail("该蛋壳已有管理员");
        if (!robot.pwd.equals(r.s("phone"))) return fail("口令错误");
        server.bindings.add(new Robot.Binding(u, robot, "0", now()));
        return ok("绑定成功", "");
    }

    /** data: loginkey, eggid, pwd (the owner's bind password). Sends the owner a bind request. */
    private JsonObject bindEgg(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = server.robots.get(r.s("eggid"));
        if (robot == null) return fail("蛋壳不存在，请检查序列码");
        if (binding(u, robot) != null) return fail("您已绑定该蛋壳");
        if (owner(robot) == null) return fail("该蛋壳还没有管理员");
        boolean expired = robot.bindpwdUntil != 0 && robot.bindpwdUntil < System.currentTimeMillis();
        if (robot.bindpwd.isEmpty() || expired || !robot.bindpwd.equals(r.s("pwd"))) return fail("绑定口令错误或已过期");
        for (Robot.BindRequest q : server.bindRequests) {
            if (q.user == u && q.robot == robot && q.result == 0) return fail("已发送过绑定请求，请等待管理员同意");
        }
        server.bindRequests.add(new Robot.BindRequest(u, robot, now()));
        return ok("绑定请求已发送，请等待管理员同意", "");
    }

    /** data: loginkey, eggid, pwd (4-8 characters, no spaces), pwddate (hours, "0" for ever). Reply data: bindpwd, bindtime. */
    private JsonObject setBindPwd(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = server.robots.get(r.s("eggid"));
        if (robot == null) return fail("蛋壳不存在");
        if (!isOwner(u, robot)) return fail("只有管理员才能设置绑定口令");
        String pwd = r.s("pwd");
        if (pwd.length() < 4 || pwd.length() > 8 || pwd.contains(" ")) return fail("口令长度为4-8位字符");
        if (!r.s("pwddate").matches("\\d+")) return fail("请选择正确的有效期");
        int hours = Integer.parseInt(r.s("pwddate"));
        robot.bindpwd = pwd;
        robot.bindpwdUntil = hours == 0 ? 0 : System.currentTimeMillis() + hours * 3600_000L;
        robot.bindtime = hours == 0 ? "永久" : format(new Date(robot.bindpwdUntil));
        return ok("设置成功", pwdBean(robot));
    }

    /** data: loginkey, eggid. Reply data: the robot's password (Eggid, Pwd) and bind password (bindpwd, bindtime). */
    private JsonObject pwdData(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        JsonObject data = pwdBean(robot);
        data.addProperty("Eggid", robot.eggid);
        data.addProperty("Pwd", robot.pwd);
        return ok("", data);
    }

    /** data: loginkey. Reply data: list, the teacher whose user this is with the classes, or empty. */
    private JsonObject teacherInfo(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        JsonObject data = new JsonObject();
        data.add("list", new JsonArray());
        if (server.teachers.containsKey(u.phone)) data.getAsJsonArray("list").add(server.teachers.get(u.phone));
        return ok("", data);
    }

    /** data: loginkey. Reply data: the URL of a QR code with which a robot logs in as the user. */
    private JsonObject loginQrCode(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        JsonObject content = new JsonObject();
        content.addProperty("loginkey", u.loginkey);
        content.addProperty("phone", u.phone);
        return qr(r, content.toString());
    }

    /** data: loginkey, type ("netwifi", "eggrobot"), content, platform. Reply data: the URL of the content's QR code. */
    private JsonObject newQrCode(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        if (r.s("content").isEmpty()) return fail("二维码内容不能为空");
        return qr(r, r.s("content"));
    }

    /** data: loginkey, eggid. Reply data: the robot's members as NUserBean with roleid, the owner first. */
    private JsonObject members(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        JsonArray list = new JsonArray();
        for (String role : new String[]{"0", "1"}) {
            for (Robot.Binding b : server.bindings) {
                if (b.robot == robot && role.equals(b.roleid)) {
                    JsonObject user = GSON.toJsonTree(b.user).getAsJsonObject();
                    user.remove("loginkey");
                    user.remove("hxpassword");
                    user.addProperty("roleid", b.roleid);
                    list.add(user);
                }
            }
        }
        return ok("", list);
    }

    /** data: loginkey, eggid, phone. The owner removes a member. */
    private JsonObject removeMember(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = server.robots.get(r.s("eggid"));
        if (robot == null || !isOwner(u, robot)) return fail("只有管理员才能删除成员");
        Robot.Binding member = member(robot, r.s("phone"));
        if (member == null || member.user == u) return fail("该用户不是蛋壳成员");
        server.bindings.remove(member);
        return ok("删除成功", "");
    }

    /** data: loginkey, eggid, phone (the member's phone or user id). The owner hands the ownership on and becomes a member. */
    private JsonObject roleTransfer(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = server.robots.get(r.s("eggid"));
        if (robot == null || !isOwner(u, robot)) return fail("只有管理员才能转让权限");
        Robot.Binding member = member(robot, r.s("phone"));
        if (member == null || member.user == u) return fail("请选择蛋壳成员");
        binding(u, robot).roleid = "1";
        member.roleid = "0";
        return ok("管理员权限变更成功", "");
    }

    /** data: loginkey, eggid, nicename. A member unbinds; the owner hands the ownership on first while others remain. */
    private JsonObject unbind(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = server.robots.get(r.s("eggid"));
        Robot.Binding b = robot == null ? null : binding(u, robot);
        if (b == null) return fail("您未绑定该蛋壳");
        if ("0".equals(b.roleid) && server.bindings.stream().anyMatch(x -> x.robot == robot && x != b)) {
            return fail("请先将管理员权限转让给其他成员");
        }
        server.bindings.remove(b);
        return ok("解除绑定成功", "");
    }

    /** data: loginkey, eggid, state (1 awake, 4 asleep). The owner forces the robot's state. Reply data: the state. */
    private JsonObject forcedState(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        if (!isOwner(u, robot)) return fail("您不是该蛋壳的管理员");
        if (!r.s("state").matches("[0-5]")) return fail("状态错误");
        robot.eggtype = r.s("state");
        robot.controller = "";
        return ok("操作成功", robot.eggtype);
    }

    /** data: loginkey, eggid, nicename. */
    private JsonObject rename(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        if (r.s("nicename").trim().isEmpty()) return fail("昵称不能为空");
        robot.nickname = r.s("nicename");
        return ok("修改成功", "");
    }

    /** data: loginkey, eggid. Reply data: the delivery address as RobotAddressBean. */
    private JsonObject address(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        JsonObject a = new JsonObject();
        a.addProperty("eggid", robot.eggid);
        a.addProperty("address", robot.address);
        a.addProperty("username", robot.username);
        a.addProperty("userphone", robot.userphone);
        a.addProperty("create_time", robot.addressTime);
        a.addProperty("userid", owner(robot) == null ? "" : owner(robot).user.userid);
        a.addProperty("courier_no", "");
        a.addProperty("courier_details", "");
        return ok("", a);
    }

    /** data: loginkey, eggid, address, username, phone. */
    private JsonObject saveAddress(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        if (r.s("address").trim().isEmpty() || r.s("username").trim().isEmpty() || r.s("phone").trim().isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        robot.address = r.s("address");
        robot.username = r.s("username");
        robot.userphone = r.s("phone");
        robot.addressTime = now();
        return ok("保存成功", "");
    }

    /** data: loginkey, eggid, oldpwd. Checks the robot's password. */
    private JsonObject checkRobotPwd(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        return robot.pwd.equals(r.s("oldpwd")) ? ok("验证成功", "") : fail("原密码错误");
    }

    /** data: loginkey, eggid, oldpwd, newpwd. Changes the robot's password. */
    private JsonObject modifyRobotPwd(Request r) {
        JsonObject check = checkRobotPwd(r);
        if (!"1".equals(check.get("state").getAsString())) return check;
        if (r.s("newpwd").isEmpty()) return fail("新密码不能为空");
        server.robots.get(r.s("eggid")).pwd = r.s("newpwd");
        return ok("密码修改成功", "");
    }

    /** data: loginkey, phone, eggid. "Sends" the robot's password to the user's phone: prints it. */
    private JsonObject sendRobotPwd(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        System.out.println("[RobotServer] SMS to " + u.phone + ": robot " + robot.eggid + " password " + robot.pwd);
        return ok("密码已发送", "");
    }

    /** data: loginkey, eggid. Reply data: CtrolBean type "1" the user may control the robot, "4" it is powered off. */
    private JsonObject queryControl(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        JsonObject c = new JsonObject();
        if ("5".equals(robot.eggtype)) {
            c.addProperty("type", "4");
            return ok("蛋壳已关机", c);
        }
        robot.controller = u.phone;
        c.addProperty("type", "1");
        return ok("", c);
    }

    /** data: loginkey, eggid. Reply data: CtrolBean type "1" with the controlling user, or "0" with the code to verify with the robot. */
    private JsonObject applyControl(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        Robot robot = bound(u, r);
        if (robot == null) return fail("您未绑定该蛋壳");
        JsonObject c = new JsonObject();
        User other = robot.controller.equals(u.phone) ? null : server.users.get(robot.controller);
        if (other != null) {
            c.addProperty("type", "1");
            c.add("userinfo", GSON.toJsonTree(Map.of("nickname", other.nickname, "phone", other.phone)));
            return ok("", c);
        }
        robot.controller = u.phone;
        c.addProperty("type", "0");
        c.addProperty("code", String.format("%04d", server.random.nextInt(10000)));
        return ok("", c);
    }

    /** Plain. data: loginkey. Reply data: the waiting requests for the user's robots, as BindResBean. */
    private JsonObject bindRequests(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        JsonArray list = new JsonArray();
        for (Robot.BindRequest q : server.bindRequests) {
            if (q.result == 0 && isOwner(u, q.robot)) {
                JsonObject o = new JsonObject();
                o.addProperty("requestTime", q.time);
                JsonObject user = GSON.toJsonTree(q.user).getAsJsonObject();
                user.remove("loginkey");
                user.remove("hxpassword");
                o.add("userInfo", user);
                JsonObject robot = new JsonObject();
                robot.addProperty("robotId", q.robot.id);
                robot.addProperty("robotCode", q.robot.eggid);
                robot.addProperty("robotNickName", q.robot.nickname);
                robot.addProperty("robotHeadImage", q.robot.headico);
                robot.addProperty("robotHuanXinUsername", q.robot.hxusername);
                o.add("robotInfo", robot);
                list.add(o);
            }
        }
        return ok("", list);
    }

    /** Plain. data: loginkey, robotId, userId (the requester), bandResult (1 accept, 2 refuse). */
    private JsonObject dealBindRequest(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        if (!r.s("bandResult").matches("[12]")) return fail("处理结果错误");
        for (Robot.BindRequest q : server.bindRequests) {
            if (q.result == 0 && String.valueOf(q.robot.id).equals(r.s("robotId")) && q.user.userid.equals(r.s("userId"))) {
                if (!isOwner(u, q.robot)) return fail("只有管理员才能处理绑定请求");
                q.result = Integer.parseInt(r.s("bandResult"));
                if (q.result == 1 && binding(q.user, q.robot) == null) {
                    server.bindings.add(new Robot.Binding(q.user, q.robot, "1", now()));
                }
                return ok("处理成功", "");
            }
        }
        return fail("该请求已处理");
    }

    /** Plain. data: loginkey. Reply data: bandRobotHistoryRecord, the user's bind requests as BindInfoBean. */
    private JsonObject bindRecords(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        JsonArray list = new JsonArray();
        for (Robot.BindRequest q : server.bindRequests) {
            if (q.user == u) {
                JsonObject o = new JsonObject();
                o.addProperty("robotId", q.robot.id);
                o.addProperty("robotNickName", q.robot.nickname);
                o.addProperty("robotHeadImage", q.robot.headico);
                o.addProperty("bandRequestTime", q.time);
                o.addProperty("bandResult", q.result);
                o.addProperty("bandUserType", 1);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("bandRobotHistoryRecord", list);
        return ok("", data);
    }

    /** Upload of a robot's head image (filetype "eggface", eggid): the owner's, stored at url. */
    static JsonObject upload(RobotServer server, Request r, User u, String url) {
        Robot robot = server.robots.get(r.s("eggid"));
        boolean owner = server.bindings.stream().anyMatch(b -> b.user == u && b.robot == robot && "0".equals(b.roleid));
        if (robot == null || !owner) return fail("您不是该蛋壳的管理员");
        robot.headico = url;
        return ok("上传成功", url);
    }

    /** The stand-in's view of a robot for a test or a person: its record, members and bind requests. */
    static JsonObject describe(RobotServer server, Robot robot) {
        if (robot == null) return null;
        JsonObject o = GSON.toJsonTree(robot).getAsJsonObject();
        o.addProperty("pwd", robot.pwd);
        o.addProperty("bindpwd", robot.bindpwd);
        o.addProperty("bindtime", robot.bindtime);
        o.addProperty("address", robot.address);
        o.addProperty("username", robot.username);
        o.addProperty("userphone", robot.userphone);
        JsonObject members = new JsonObject();
        server.bindings.stream().filter(b -> b.robot == robot).forEach(b -> members.addProperty(b.user.phone, b.roleid));
        o.add("members", members);
        JsonObject requests = new JsonObject();
        server.bindRequests.stream().filter(q -> q.robot == robot).forEach(q -> requests.addProperty(q.user.phone, q.result));
        o.add("requests", requests);
        return o;
    }

    // ---- helpers ----

    /** The robot as NRobotBean, seen by one of its users. */
    private static JsonObject bean(Robot.Binding b) {
        JsonObject o = GSON.toJsonTree(b.robot).getAsJsonObject();
        o.addProperty("msg", stateText(b.robot.eggtype));
        o.addProperty("binddate", b.binddate);
        o.addProperty("roleid", b.roleid);
        o.addProperty("permission_type", b.permission_type);
        o.addProperty("robotId", b.robot.id);
        return o;
    }

    private static String stateText(String eggtype) {
        switch (eggtype) {
            case "1": return "空闲";
            case "2": case "3": return "控制中";
            case "4": return "睡眠";
            case "5": return "关机";
            default: return "离线";
        }
    }

    private static JsonObject pwdBean(Robot robot) {
        JsonObject o = new JsonObject();
        o.addProperty("bindpwd", robot.bindpwd);
        o.addProperty("bindtime", robot.bindtime);
        return o;
    }

    /** The request's robot (eggid) if the user is bound to it, else null. */
    private Robot bound(User u, Request r) {
        Robot robot = server.robots.get(r.s("eggid"));
        return robot != null && binding(u, robot) != null ? robot : null;
    }

    private Robot.Binding binding(User u, Robot robot) {
        return server.bindings.stream().filter(b -> b.user == u && b.robot == robot).findFirst().orElse(null);
    }

    private Robot.Binding owner(Robot robot) {
        return server.bindings.stream().filter(b -> b.robot == robot && "0".equals(b.roleid)).findFirst().orElse(null);
    }

    private boolean isOwner(User u, Robot robot) {
        Robot.Binding b = binding(u, robot);
        return b != null && "0".equals(b.roleid);
    }

    /** A robot's member by phone or user id. */
    private Robot.Binding member(Robot robot, String phoneOrId) {
        return server.bindings.stream().filter(b -> b.robot == robot
                && (b.user.phone.equals(phoneOrId) || b.user.userid.equals(phoneOrId))).findFirst().orElse(null);
    }

    /** Draws the content's QR code, stores it with the uploads and answers its URL. */
    private JsonObject qr(Request r, String content) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String name = server.files.size() + 1 + "-qrcode.png";
            server.files.put(name, new Request.Part(name, "image/png", png.toByteArray()));
            return ok("", "http://" + r.host + "/files/" + name);
        } catch (WriterException | IOException e) {
            return fail("二维码生成失败");
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}

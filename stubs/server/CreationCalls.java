/*
 * Stand-in for the backend's ("Robot" service) calls of the inspection screens, part of
 * stubs/server (see RobotServer): the hardware check record uploaded for a hardware id with its
 * items, the inspection code read back for it, the records listed by page, an item's result
 * changed later, and the binding of the robot that a hardware id was checked as.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.RobotServer.fail;
import static server.RobotServer.now;
import static server.RobotServer.ok;
import static server.RobotServer.relogin;

public class CreationCalls implements RobotServer.Calls {
    private final RobotServer server;
    /** hardware id to its last uploaded record: hid, phone, eggid, inspectionCode, inspectionUser, inspectionTag, inspectionTime, inspectionResult */
    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    /** hardware id to its items: the record's fields with inspectionItem, inspectionResult and reason */
    private final Map<String, JsonArray> items = new LinkedHashMap<>();

    CreationCalls(RobotServer server) {
        this.server = server;
    }

    @Override
    public JsonObject call(String key, Request r) {
        switch (key) {
            case "userctrlegg/collectResultList": return collect(r);
            case "userctrlegg/getInspectionCode": return code(r);
            case "userctrlegg/getOverallResult": return overall(r);
            case "userctrlegg/getDetailResult": return detail(r);
            case "userctrlegg/collectInspectionResult": return collectItem(r);
            case "userctrl/checkHid": return checkHid(r);
            default: return null;
        }
    }

    /** data: loginkey, eggid, phone, hid, inspectionUser, inspectionResult, content (items as a JSON array). Reply data: the stored record. */
    private synchronized JsonObject collect(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        String hid = r.s("hid");
        if (hid.isEmpty()) return fail("硬件编号为空");
        JsonArray content;
        try {
            content = JsonParser.parseString(r.s("content")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("检测内容格式错误");
        }
        JsonObject old = records.get(hid);
        JsonObject record = new JsonObject();
        record.addProperty("hid", hid);
        record.addProperty("phone", r.s("phone"));
        record.addProperty("eggid", r.s("eggid"));
        record.addProperty("inspectionCode", old != null ? old.get("inspectionCode").getAsString()
                : "IC" + String.format("%06d", records.size() + 1));
        record.addProperty("inspectionUser", r.s("inspectionUser"));
        record.addProperty("inspectionTag", r.s("eggid"));
        record.addProperty("inspectionTime", now());
        record.addProperty("inspectionResult", r.s("inspectionResult"));
        JsonArray list = new JsonArray();
        for (JsonElement e : content) {
            JsonObject item = record.deepCopy();
            item.remove("inspectionCode");
            item.addProperty("inspectionItem", e.getAsJsonObject().get("inspectionItem").getAsString());
            item.addProperty("inspectionResult", e.getAsJsonObject().get("inspectionResult").getAsString());
            item.addProperty("reason", "");
            list.add(item);
        }
        records.remove(hid);
        records.put(hid, record);
        items.put(hid, list);
        return ok("", record);
    }

    /** data: loginkey, hid. Reply data: the record uploaded for that hid. */
    private synchronized JsonObject code(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonObject record = records.get(r.s("hid"));
        return record == null ? fail("未查询到检测记录") : ok("", record);
    }

    /** data: loginkey, inspectionResult ("" for all), page (from 1), counts, hid (optional). Reply data: the page, newest first; msg "最后一页" past the end. */
    private synchronized JsonObject overall(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records.values()) {
            if ((r.s("hid").isEmpty() || r.s("hid").equals(record.get("hid").getAsString()))
                    && (r.s("inspectionResult").isEmpty() || r.s("inspectionResult").equals(record.get("inspectionResult").getAsString()))) {
                found.add(0, record);
            }
        }
        int counts;
        int page;
        try {
            counts = Integer.parseInt(r.s("counts"));
            page = Integer.parseInt(r.s("page"));
        } catch (NumberFormatException e) {
            return fail("分页参数错误");
        }
        if (counts < 1 || page < 1) return fail("分页参数错误");
        int from = Math.min((page - 1) * counts, found.size());
        List<JsonObject> shown = found.subList(from, Math.min(from + counts, found.size()));
        return ok(shown.isEmpty() ? "最后一页" : "", shown);
    }

    /** data: loginkey, hid. Reply data: the items checked for that hid. */
    private synchronized JsonObject detail(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonArray list = items.get(r.s("hid"));
        return list == null ? fail("未查询到检测记录") : ok("", list);
    }

    /** data: loginkey, eggid, phone, hid, inspectionUser, inspectionItem, inspectionResult, reason. The item's result changes, and the record's with it. */
    private synchronized JsonObject collectItem(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonArray list = items.get(r.s("hid"));
        if (list == null) return fail("未查询到检测记录");
        boolean qualified = true;
        boolean changed = false;
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            if (r.s("inspectionItem").equals(item.get("inspectionItem").getAsString())) {
                item.addProperty("inspectionResult", r.s("inspectionResult"));
                item.addProperty("reason", r.s("reason"));
                item.addProperty("inspectionUser", r.s("inspectionUser"));
                item.addProperty("inspectionTime", now());
                changed = true;
            }
            qualified &= "合格".equals(item.get("inspectionResult").getAsString());
        }
        if (!changed) return fail("没有该检测项");
        records.get(r.s("hid")).addProperty("inspectionResult", qualified ? "合格" : "不合格");
        return ok("提交成功", "");
    }

    /** data: loginkey, hid. Reply data: hid, eggid, phone and bindTime of the owner of the robot checked as that hid, "" when none. */
    private synchronized JsonObject checkHid(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonObject record = records.get(r.s("hid"));
        for (Robot.Binding b : server.bindings) {
            if (record != null && "0".equals(b.roleid) && b.robot.eggid.equals(record.get("eggid").getAsString())) {
                JsonObject bound = new JsonObject();
                bound.addProperty("hid", r.s("hid"));
                bound.addProperty("eggid", b.robot.eggid);
                bound.addProperty("phone", b.user.phone);
                bound.addProperty("bindTime", b.binddate);
                return ok("", bound);
            }
        }
        return ok("", "");
    }

}

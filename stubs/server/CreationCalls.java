/*
 * Stand-in for the backend's ("Robot" service) calls of the inspection screens, part of
 * stubs/server (see RobotServer): the hardware check record uploaded for a hardware id, and the
 * inspection code read back for it.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static server.RobotServer.fail;
import static server.RobotServer.ok;
import static server.RobotServer.relogin;

public class CreationCalls implements RobotServer.Calls {
    private final RobotServer server;
    /** hardware id to its last uploaded record: hid, inspectionCode, inspectionUser, inspectionTag, inspectionResult */
    private final Map<String, JsonObject> records = new HashMap<>();

    CreationCalls(RobotServer server) {
        this.server = server;
    }

    @Override
    public JsonObject call(String key, Request r) {
        switch (key) {
            case "userctrlegg/collectResultList": return collect(r);
            case "userctrlegg/getInspectionCode": return code(r);
            default: return null;
        }
    }

    /** data: loginkey, eggid, phone, hid, inspectionUser, inspectionResult, content. Reply data: the stored record. */
    private synchronized JsonObject collect(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        String hid = r.s("hid");
        if (hid == null || hid.isEmpty()) return fail("硬件编号为空");
        JsonObject record = new JsonObject();
        record.addProperty("hid", hid);
        record.addProperty("inspectionCode", "IC" + String.format("%06d", records.size() + 1));
        record.addProperty("inspectionUser", r.s("inspectionUser"));
        record.addProperty("inspectionTag", r.s("eggid"));
        record.addProperty("inspectionResult", r.s("inspectionResult"));
        records.put(hid, record);
        return ok("", record);
    }

    /** data: loginkey, hid. Reply data: the record uploaded for that hid. */
    private synchronized JsonObject code(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonObject record = records.get(r.s("hid"));
        return record == null ? fail("未查询到检测记录") : ok("", record);
    }
}

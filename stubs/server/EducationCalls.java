/*
 * Stand-in for the backend's ("Robot" service) calls of the education screens, part of
 * stubs/server (see RobotServer): the counselling reports made from what a robot heard and
 * answered (geteggreport, getreportbyid), the reports' thought tags (getbiaoqian) and the
 * conversation records by tag or by keyword (geteggvoicebytype, geteggvoicebyword), paged.
 * Stand-in only: heard(...) is the robot uploading one exchange of a conversation; a month's
 * exchanges make that month's report, whose words count the keywords heard.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.RobotServer.fail;
import static server.RobotServer.ok;
import static server.RobotServer.relogin;

public class EducationCalls implements RobotServer.Calls {
    /** the thought tags of the records (BiaoqianData): id, name */
    static final Map<String, String> TAGS = new LinkedHashMap<>();
    static {
        TAGS.put("1", "学习");
        TAGS.put("2", "情绪");
        TAGS.put("3", "社交");
    }

    private final RobotServer server;
    /** the exchanges (as VoiceData, plus the keyword heard) by eggid, in the order heard */
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();

    EducationCalls(RobotServer server) {
        this.server = server;
    }

    /** The education calls of a running stand-in (tests). */
    public static EducationCalls of(RobotServer server) {
        for (RobotServer.Calls calls : server.areas) {
            if (calls instanceof EducationCalls) return (EducationCalls) calls;
        }
        throw new IllegalStateException("no EducationCalls");
    }

    /** The robot uploads one exchange: its time ("yyyy-MM-dd HH:mm:ss"), the child's words, its answer, the tag id and the keyword heard. */
    public synchronized void heard(String eggid, String time, String problem, String answer, String tag, String word) {
        if (!TAGS.containsKey(tag)) throw new IllegalArgumentException("no tag " + tag);
        JsonObject v = new JsonObject();
        List<JsonObject> list = records.computeIfAbsent(eggid, k -> new ArrayList<>());
        v.addProperty("voiceid", eggid + "-" + (list.size() + 1));
        v.addProperty("eggid", eggid);
        v.addProperty("eggtime", time);
        v.addProperty("eggproblem", problem);
        v.addProperty("egganswer", answer);
        v.addProperty("type", tag);
        v.addProperty("biaoqian", TAGS.get(tag));
        v.addProperty("word", word);
        list.add(v);
    }

    @Override
    public synchronized JsonObject call(String key, Request r) {
        switch (key) {
            case "userctrlegg/geteggreport": return reports(r);
            case "userctrlegg/getreportbyid": return report(r);
            case "userctrlegg/getbiaoqian": return tags(r);
            case "userctrlegg/geteggvoicebytype": return voices(r, "type", r.s("type"));
            case "userctrlegg/geteggvoicebyword": return voices(r, "word", r.s("word"));
            default: return null;
        }
    }

    /** data: loginkey, eggid, page, counts. One report (AdviceData) a month with records, the newest first. */
    private JsonObject reports(Request r) {
        String error = refused(r);
        if (error != null) return "2".equals(error) ? relogin() : fail(error);
        List<JsonObject> list = new ArrayList<>();
        for (String month : months(r.s("eggid"))) list.add(0, report(r.s("eggid"), month));
        return page(r.s("page"), r.s("counts"), list);
    }

    /** data: loginkey, eggid, reportid. The report (AdviceDetail) with its words. */
    private JsonObject report(Request r) {
        String error = refused(r);
        if (error != null) return "2".equals(error) ? relogin() : fail(error);
        String id = r.s("reportid");
        String prefix = r.s("eggid") + "-";
        if (!id.startsWith(prefix) || !months(r.s("eggid")).contains(id.substring(prefix.length()))) return fail("报告不存在");
        String month = id.substring(prefix.length());
        JsonObject report = report(r.s("eggid"), month);
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> tags = new LinkedHashMap<>();
        for (JsonObject v : of(r.s("eggid"), month)) {
            counts.merge(v.get("word").getAsString(), 1, Integer::sum);
            tags.putIfAbsent(v.get("word").getAsString(), v.get("biaoqian").getAsString());
        }
        JsonArray words = new JsonArray();
        int n = 0;
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject w = new JsonObject();
            w.addProperty("wordid", "" + ++n);
            w.addProperty("word", e.getKey());
            w.addProperty("f_sum", "" + e.getValue());
            w.addProperty("biaoqian", tags.get(e.getKey()));
            words.add(w);
        }
        report.add("words", words);
        report.addProperty("biaoqian", String.join(",", new java.util.LinkedHashSet<>(tags.values())));
        report.addProperty("sendurl", server.url() + "/report/" + id);
        return ok("", report);
    }

    /** data: loginkey. The tags (BiaoqianData). */
    private JsonObject tags(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonArray list = new JsonArray();
        TAGS.forEach((id, name) -> {
            JsonObject t = new JsonObject();
            t.addProperty("bqid", id);
            t.addProperty("biaoqian", name);
            list.add(t);
        });
        return ok("", list);
    }

    /** data: loginkey, eggid, date ("yyyy-MM" or "yyyy-MM-dd": its month), page, counts, and type ("0" all) or word. */
    private JsonObject voices(Request r, String field, String value) {
        String error = refused(r);
        if (error != null) return "2".equals(error) ? relogin() : fail(error);
        String date = r.s("date");
        if (!date.matches("\\d{4}-\\d{2}(-\\d{2})?")) return fail("参数错误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : of(r.s("eggid"), date.substring(0, 7))) {
            if (("type".equals(field) && "0".equals(value)) || value.equals(v.get(field).getAsString())) {
                JsonObject shown = v.deepCopy();
                shown.remove("word");
                list.add(shown);
            }
        }
        return page(r.s("page"), r.s("counts"), list);
    }

    /** null when the user is logged in and bound to the robot; "2" when logged out; else the refusal. */
    private String refused(Request r) {
        User u = server.loggedIn(r);
        if (u == null) return "2";
        String eggid = r.s("eggid");
        return server.bindings.stream().anyMatch(b -> b.user == u && b.robot.eggid.equals(eggid)) ? null : "您未绑定该蛋壳";
    }

    private List<String> months(String eggid) {
        List<String> months = new ArrayList<>();
        for (JsonObject v : records.getOrDefault(eggid, List.of())) {
            String month = v.get("eggtime").getAsString().substring(0, 7);
            if (!months.contains(month)) months.add(month);
        }
        months.sort(null);
        return months;
    }

    private List<JsonObject> of(String eggid, String month) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : records.getOrDefault(eggid, List.of())) {
            if (v.get("eggtime").getAsString().startsWith(month)) list.add(v);
        }
        return list;
    }

    private JsonObject report(String eggid, String month) {
        JsonObject a = new JsonObject();
        a.addProperty("adviceid", eggid + "-" + month);
        a.addProperty("title", month.substring(0, 4) + "年" + month.substring(5) + "月心理分析报告");
        a.addProperty("desc", "本月对话" + of(eggid, month).size() + "次");
        a.addProperty("sendtime", month + "-01");
        return a;
    }

    private static JsonObject page(String page, String size, List<JsonObject> all) {
        if (!page.matches("[1-9]\\d*") || !size.matches("[1-9]\\d*")) return fail("参数错误");
        int n = Integer.parseInt(size);
        int from = Math.min((Integer.parseInt(page) - 1) * n, all.size());
        int to = Math.min(from + n, all.size());
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        return ok(list.size() == 0 ? "已经是最后一页" : "", list);
    }
}

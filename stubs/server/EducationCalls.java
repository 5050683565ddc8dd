/*
 * Stand-in for the backend's ("Robot" service) calls of the education screens, part of
 * stubs/server (see RobotServer): the counselling reports made from what a robot heard and
 * answered (geteggreport, getreportbyid), the reports' thought tags (getbiaoqian) and the
 * conversation records by tag or by keyword (geteggvoicebytype, geteggvoicebyword), paged.
 * Stand-in only: heard(...) is the robot uploading one exchange of a conversation; a month's
 * exchanges make that month's report, whose words count the keywords heard.
 * Also the enlightenment lessons (getClassificationInfo, getCurrentReply, getCurrentReplyByKeyword,
 * getHistoryClassification, submitReply): a catalogue of three levels whose lessons hold groups of
 * questions; each robot goes through a lesson's groups in order, a submitted group moving it on.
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
import static server.RobotServer.page;
import static server.RobotServer.relogin;

public class EducationCalls implements RobotServer.Calls {
    /** the thought tags of the records (BiaoqianData): id, name */
    static final Map<String, String> TAGS = new LinkedHashMap<>();
    static {
        TAGS.put("1", "学习");
        TAGS.put("2", "情绪");
        TAGS.put("3", "社交");
    }

    /** the enlightenment catalogue: level-one names, level-two names, lessons (id, name) */
    static final String[][] CATALOGUE = {
        {"1", "认知", "11", "颜色", "111", "红色", "112", "蓝色"},
        {"1", "认知", "12", "形状", "121", "圆形"},
        {"2", "习惯", "21", "礼貌", "211", "问好"},
    };
    /** a lesson's groups: the robot's opening, then answers "child>robot", a following "+" answer nested under the last */
    static final Map<String, String[][]> GROUPS = new LinkedHashMap<>();
    static {
        GROUPS.put("111", new String[][]{
            {"苹果是什么颜色的呀？", "红色>答对啦，苹果是红色的！", "+还有草莓>草莓也是红色的！", "绿色>再仔细看看哦"},
            {"红灯亮了要怎么做？", "停下来>真棒，红灯停！", "快跑过去>不对哦，红灯要停下来"}});
        GROUPS.put("112", new String[][]{{"天空是什么颜色的？", "蓝色>对啦，天空是蓝色的"}});
        GROUPS.put("121", new String[][]{{"皮球是什么形状的？", "圆形>答对了，皮球是圆的"}});
        GROUPS.put("211", new String[][]{{"早上见到老师要说什么？", "老师早上好>真有礼貌！"}});
    }

    private final RobotServer server;
    /** the group each robot is at, by eggid and lesson id (1 = the first); in the order last submitted */
    private final Map<String, Map<String, Integer>> progress = new LinkedHashMap<>();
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
            case "userctrlegg/getClassificationInfo": return catalogue(r);
            case "userctrlegg/getCurrentReply": return current(r, lesson(r.s("classificationId")));
            case "userctrlegg/getCurrentReplyByKeyword": return byKeyword(r);
            case "userctrlegg/getHistoryClassification": return history(r);
            case "userctrlegg/submitReply": return submit(r);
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

    /** data: loginkey, eggid. The catalogue (InitiationCataBean): levels with nextLevel, each lesson counting its groups. */
    private JsonObject catalogue(Request r) {
        String error = refused(r);
        if (error != null) return "2".equals(error) ? relogin() : fail(error);
        Map<String, JsonObject> nodes = new LinkedHashMap<>();
        JsonArray top = new JsonArray();
        for (String[] row : CATALOGUE) {
            JsonObject one = nodes.computeIfAbsent(row[0], id -> { JsonObject o = node(id, "0", row[1]); top.add(o); return o; });
            JsonObject two = nodes.computeIfAbsent(row[2], id -> { JsonObject o = node(id, row[0], row[3]); one.getAsJsonArray("nextLevel").add(o); return o; });
            for (int i = 4; i < row.length; i += 2) {
                JsonObject leaf = node(row[i], row[2], row[i + 1]);
                leaf.addProperty("count", "" + GROUPS.get(row[i]).length);
                two.getAsJsonArray("nextLevel").add(leaf);
            }
        }
        return ok("", top);
    }

    private static JsonObject node(String id, String parent, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("parentid", parent);
        o.addProperty("name", name);
        o.add("nextLevel", new JsonArray());
        return o;
    }

    /** The lesson: id, name, its level-two id; or null. */
    private static String[] lesson(String id) {
        for (String[] row : CATALOGUE) {
            for (int i = 4; i < row.length; i += 2) {
                if (row[i].equals(id)) return new String[]{id, row[i + 1], row[2]};
            }
        }
        return null;
    }

    /** data: loginkey, eggid (and the lesson asked for). The robot's group of the lesson (InitiationInfoBean). */
    private JsonObject current(Request r, String[] lesson) {
        String error = refused(r);
        if (error != null) return "2".equals(error) ? relogin() : fail(error);
        if (lesson == null) return fail("分类不存在");
        return ok("", info(r.s("eggid"), lesson, true));
    }

    private JsonObject info(String eggid, String[] lesson, boolean details) {
        String[][] groups = GROUPS.get(lesson[0]);
        int at = progress.getOrDefault(eggid, Map.of()).getOrDefault(lesson[0], 1);
        JsonObject o = new JsonObject();
        o.addProperty("classificationId", lesson[0]);
        o.addProperty("classificationName", lesson[1]);
        o.addProperty("classificationParentId", lesson[2]);
        o.addProperty("current", "" + at);
        o.addProperty("total", "" + groups.length);
        if (!details) return o;
        // past the last group the lesson is done: no group to start
        o.addProperty("main_id", at > groups.length ? "" : lesson[0] + "-" + at);
        o.addProperty("robot_start_language", at > groups.length ? "" : groups[at - 1][0]);
        o.add("detailData", at > groups.length ? new JsonArray() : answers(lesson[0] + "-" + at, groups[at - 1]));
        return o;
    }

    /** The group's answers (InitiationQABean), "+" ones as childData of the answer before them. */
    private static JsonArray answers(String mainId, String[] group) {
        JsonArray list = new JsonArray();
        JsonObject last = null;
        for (int i = 1; i < group.length; i++) {
            String[] qa = group[i].replaceFirst("^\\+", "").split(">");
            JsonObject a = new JsonObject();
            a.addProperty("detail_id", mainId + "-" + i);
            a.addProperty("child_language", qa[0]);
            a.addProperty("robot_language", qa[1]);
            a.add("childData", new JsonArray());
            if (group[i].startsWith("+") && last != null) last.getAsJsonArray("childData").add(a);
            else list.add(last = a);
        }
        return list;
    }

    /** data: loginkey, eggid, keyword. The robot's group of the first lesson named so or asking it; "" when none. */
    private JsonObject byKeyword(Request r) {
        String error = refused(r);
        if (error != null) return "2".equals(error) ? relogin() : fail(error);
        String word = r.s("keyword");
        if (word.isEmpty()) return fail("参数错误");
        for (Map.Entry<String, String[][]> e : GROUPS.entrySet()) {
            String[] lesson = lesson(e.getKey());
            boolean asks = java.util.Arrays.stream(e.getValue()).anyMatch(g -> g[0].contains(word));
            if (lesson[1].contains(word) || asks) return ok("", info(r.s("eggid"), lesson, true));
        }
        return ok("", "");
    }

    /** data: loginkey, eggid. The lessons the robot has submitted groups of, the last one first. */
    private JsonObject history(Request r) {
        String error = refused(r);
        if (error != null) return "2".equals(error) ? relogin() : fail(error);
        List<JsonObject> list = new ArrayList<>();
        for (String id : progress.getOrDefault(r.s("eggid"), Map.of()).keySet()) list.add(0, info(r.s("eggid"), lesson(id), false));
        return ok("", list);
    }

    /** data: loginkey, userid, eggid, main_id, detailList ([{"detailid":...}]). Submits the robot's current group of a lesson. */
    private JsonObject submit(Request r) {
        String error = refused(r);
        if (error != null) return "2".equals(error) ? relogin() : fail(error);
        if (!r.s("userid").equals(server.loggedIn(r).userid)) return fail("参数错误");
        String[] id = r.s("main_id").split("-");
        String[] lesson = id.length == 2 ? lesson(id[0]) : null;
        Map<String, Integer> at = progress.computeIfAbsent(r.s("eggid"), k -> new LinkedHashMap<>());
        if (lesson == null || !id[1].equals("" + at.getOrDefault(id[0], 1))) return fail("该组已提交或不存在");
        if (at.getOrDefault(id[0], 1) > GROUPS.get(id[0]).length) return fail("该组已提交或不存在");
        String group = answers(r.s("main_id"), GROUPS.get(id[0])[Integer.parseInt(id[1]) - 1]).toString();
        JsonArray picked;
        try {
            picked = com.google.gson.JsonParser.parseString(r.s("detailList")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        for (com.google.gson.JsonElement d : picked) {
            if (!d.isJsonObject() || !d.getAsJsonObject().has("detailid") || !group.contains("\"detail_id\":\"" + d.getAsJsonObject().get("detailid").getAsString() + "\"")) return fail("参数错误");
        }
        int next = at.getOrDefault(id[0], 1) + 1;
        at.remove(id[0]);
        at.put(id[0], next);
        return ok("提交成功", "");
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

}

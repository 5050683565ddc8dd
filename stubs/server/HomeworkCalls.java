/*
 * Stand-in for the backend's ("Robot" service) homework calls, part of stubs/server (see RobotServer):
 * homework that a parent plans for a robot or a teacher for a class (each with its items: ask,
 * record or video check), the messages they leave, the check scores, and the statistics counted
 * from them by day; and the tasks a teacher sets for a class or some of its students. State: homework,
 * messages, tasks, the classes' students. Stand-in only: checked(...) is a robot reporting a homework
 * item checked, for the family or (with a student) for one of the class.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.RobotServer.fail;
import static server.RobotServer.ok;
import static server.RobotServer.relogin;

class HomeworkCalls implements RobotServer.Calls {
    private final RobotServer server;
    /**
     * Each homework as the app reads it (HomeworkBean): its items under detailData; under itemList
     * the same items, and a teacher's also each student's checked item (with studentid).
     */
    final List<JsonObject> homework = new ArrayList<>();
    /** Messages as HomeworkMsgBean, newest first; their homework (homeworkDetail) is added when read. */
    final List<JsonObject> messages = new ArrayList<>();
    /** Tasks as the app reads them (Task), their students' ids in studentIds. */
    final List<JsonObject> tasks = new ArrayList<>();
    /** The classes' students as the app reads them (TeacherStudent: id, studentname, classid), by id. */
    private final Map<Integer, JsonObject> students = new HashMap<>();
    private int nextId = 1;

    HomeworkCalls(RobotServer server) {
        this.server = server;
    }

    @Override
    public JsonObject call(String key, Request r) {
        switch (key) {
            case "userctrlegg/submitHomework": return submit(r, false);
            case "userctrlegg/teacherSubmitHomework": return submit(r, true);
            case "userctrlegg/getHomeworkInfo": return list(r, false);
            case "userctrlegg/getTeacherHomeworkInfo": return list(r, true);
            case "userctrlegg/getHomeworkMessage": return messages(r, false);
            case "userctrlegg/getTeacherHomeworkMessage": return messages(r, true);
            case "userctrlegg/getHomeworkStatics": return statistics(r, false);
            case "userctrlegg/getTeacherHomeworkStatics": return statistics(r, true);
            case "userctrlegg/submitScore": return score(r, false);
            case "userctrlegg/teacherSubmitScore": return score(r, true);
            case "userctrlegg/setTask": return setTask(r);
            case "userctrlegg/getTaskInfo": return taskInfo(r);
            default: return null;
        }
    }

    /** Whether the user is bound to the robot of the egg id. */
    private boolean boundTo(User u, String eggid) {
        for (Robot.Binding b : server.bindings) {
            if (b.user == u && b.robot.eggid.equals(eggid)) return true;
        }
        return false;
    }

    /** Whether the homework belongs to the robot (parent) or to the teacher's class. */
    private static boolean owns(JsonObject h, Request r, boolean teacher) {
        return teacher ? "2".equals(h.get("homeworktype").getAsString())
                && r.s("classid").equals(h.get("classid").getAsString())
                : r.s("eggid").equals(h.get("eggid").getAsString());
    }

    private JsonObject submit(Request r, boolean teacher) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        if (!teacher && !boundTo(u, r.s("eggid"))) return fail("未绑定该机器人");
        if (teacher && r.s("classid").isEmpty()) return fail("请选择班级");
        if (r.s("course").isEmpty()) return fail("请选择科目");
        JsonArray items = JsonParser.parseString(r.s("homeworkList").isEmpty() ? "[]" : r.s("homeworkList")).getAsJsonArray();
        if (items.size() == 0) return fail("请添加作业内容");
        JsonObject h = null;
        for (JsonObject x : homework) {
            if (x.get("id").getAsString().equals(r.s("mainid")) && owns(x, r, teacher)) h = x;
        }
        boolean isNew = h == null;
        if (isNew) {
            h = new JsonObject();
            h.addProperty("id", String.valueOf(nextId++));
            h.addProperty("arrangestatus", "1");
            h.addProperty("checkstatus", "1");
            homework.add(h);
        }
        for (String f : new String[]{"eggid", "arrangeer", "course", "arrangetime", "reminddate", "remindtime",
                "checkdate", "checktime", "classid", "teacherid", "studentids", "wholeclass"}) {
            h.addProperty(f, r.s(f));
        }
        h.addProperty("homeworktype", teacher ? "2" : "1");
        JsonArray details = new JsonArray();
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            String id = in.has("detailid") ? in.get("detailid").getAsString() : "";
            d.addProperty("detailid", id.isEmpty() ? h.get("id").getAsString() + "-" + (details.size() + 1) : id);
            d.addProperty("mainid", h.get("id").getAsString());
            d.addProperty("checkmode", in.get("checkmode").getAsString());
            d.addProperty("content", in.get("content").getAsString());
            d.addProperty("arrangestatus", "1");
            d.addProperty("checkstatus", "1");
            d.addProperty("checkresult", "");
            d.addProperty("score", "");
            details.add(d);
        }
        h.add("detailData", details);
        h.add("itemList", teacher ? details.deepCopy() : details);
        message(h, "1", "0", (isNew ? "布置了作业: " : "修改了作业: ") + h.get("course").getAsString());
        return ok(isNew ? "作业已布置" : "作业已修改", "");
    }

    /** A message of the homework; msgtype 1: set or changed, 2: the student's check. */
    private void message(JsonObject h, String msgtype, String studentid, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("msgid", String.valueOf(messages.size() + 1));
        m.addProperty("title", h.get("course").getAsString());
        m.addProperty("content", content);
        m.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        m.addProperty("mainid", h.get("id").getAsString());
        m.addProperty("eggid", h.get("eggid").getAsString());
        m.addProperty("classid", h.get("classid").getAsString());
        m.addProperty("studentid", studentid);
        m.addProperty("msgtype", msgtype);
        m.addProperty("homeworktype", h.get("homeworktype").getAsString());
        messages.add(0, m);
    }

    /**
     * Stand-in only: the robot reports the item (detailid) checked with its result (text, or the
     * address of a recording); for a class's homework by the student of studentid, whose checked
     * item joins the itemList and whose teacher gets a message.
     */
    void checked(String detailid, String studentid, String result) {
        for (JsonObject h : homework) {
            for (JsonElement e : h.getAsJsonArray("detailData")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.get("detailid").getAsString().equals(detailid)) continue;
                if (studentid.isEmpty()) {
                    check(d, result);
                    return;
                }
                JsonObject c = d.deepCopy();
                c.addProperty("detailid", detailid + "-" + studentid);
                c.addProperty("studentid", studentid);
                check(c, result);
                h.getAsJsonArray("itemList").add(c);
                JsonObject s = students.get(Integer.parseInt(studentid));
                message(h, "2", studentid, (s == null ? studentid : s.get("studentname").getAsString()) + "完成了作业: " + h.get("course").getAsString());
                return;
            }
        }
        throw new IllegalArgumentException("no homework item " + detailid);
    }

    private static void check(JsonObject d, String result) {
        d.addProperty("arrangestatus", "2");
        d.addProperty("checkstatus", "2");
        d.addProperty("checkresult", result);
    }

    /** The homework as the app reads it, with its students (studentList) as the roster holds them. */
    private JsonObject view(JsonObject h) {
        JsonObject out = h.deepCopy();
        out.add("studentList", students(h.get("studentids").getAsString()));
        return out;
    }

    /** The homework of the day (arrangetime), page by page (page, counts). */
    private JsonObject list(Request r, boolean teacher) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        if (!teacher && !boundTo(u, r.s("eggid"))) return fail("未绑定该机器人");
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject h : homework) {
            if (owns(h, r, teacher) && r.s("arrangetime").equals(h.get("arrangetime").getAsString())) day.add(view(h));
        }
        return ok("", page(day, r));
    }

    private static JsonArray page(List<JsonObject> all, Request r) {
        int page = Math.max(1, Integer.parseInt(r.s("page").isEmpty() ? "1" : r.s("page")));
        int counts = Integer.parseInt(r.s("counts").isEmpty() ? "20" : r.s("counts"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * counts; i < Math.min(all.size(), page * counts); i++) out.add(all.get(i));
        return out;
    }

    private JsonObject messages(Request r, boolean teacher) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        if (!teacher && !boundTo(u, r.s("eggid"))) return fail("未绑定该机器人");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : messages) {
            boolean t = "2".equals(m.get("homeworktype").getAsString());
            if (teacher ? t && r.s("classid").equals(m.get("classid").getAsString())
                    : r.s("eggid").equals(m.get("eggid").getAsString())) mine.add(m);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(mine, r)) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonArray work = new JsonArray();
            for (JsonObject h : homework) {
                if (h.get("id").getAsString().equals(m.get("mainid").getAsString())) work.add(view(h));
            }
            m.add("homeworkDetail", work);
            out.add(m);
        }
        return ok("", out);
    }

    /**
     * type 1: the seven days of the week (Monday first) that holds date; type 2: the days of its
     * month. Each day: count (items set), finishcount (items checked), score (sum of their scores).
     */
    private JsonObject statistics(Request r, boolean teacher) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        if (!teacher && !boundTo(u, r.s("eggid"))) return fail("未绑定该机器人");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(r.s("date")));
        } catch (ParseException e) {
            return fail("日期格式不正确");
        }
        int days;
        if ("2".equals(r.s("type"))) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            days = 7;
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < days; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            String day = f.format(c.getTime());
            int count = 0, finished = 0, score = 0;
            for (JsonObject h : homework) {
                if (!owns(h, r, teacher) || !day.equals(h.get("arrangetime").getAsString())) continue;
                // A class's homework counts each item once for each chosen student, and their checked items.
                boolean forClass = "2".equals(h.get("homeworktype").getAsString());
                count += h.getAsJsonArray("detailData").size() * (forClass ? students(h.get("studentids").getAsString()).size() : 1);
                for (JsonElement e : h.getAsJsonArray(forClass ? "itemList" : "detailData")) {
                    JsonObject d = e.getAsJsonObject();
                    if (forClass && !d.has("studentid")) continue;
                    if ("2".equals(d.get("checkstatus").getAsString())) finished++;
                    if (!d.get("score").getAsString().isEmpty()) score += Integer.parseInt(d.get("score").getAsString());
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("arrangetime", day);
            o.addProperty("count", String.valueOf(count));
            o.addProperty("finishcount", String.valueOf(finished));
            o.addProperty("score", String.valueOf(score));
            out.add(o);
        }
        return ok("", out);
    }

    /** Scores a checked item (detailid) from 1 to 5. */
    private JsonObject score(Request r, boolean teacher) {
        User u = server.loggedIn(r);
        if (u == null) return relogin();
        if (!teacher && !boundTo(u, r.s("eggid"))) return fail("未绑定该机器人");
        int score;
        try {
            score = (int) Float.parseFloat(r.s("score"));
        } catch (NumberFormatException e) {
            return fail("评分不正确");
        }
        if (score < 1 || score > 5) return fail("评分不正确");
        for (JsonObject h : homework) {
            if (!teacher && !r.s("eggid").equals(h.get("eggid").getAsString())) continue;
            JsonArray items = new JsonArray();
            items.addAll(h.getAsJsonArray("detailData"));
            items.addAll(h.getAsJsonArray("itemList"));
            for (JsonElement e : items) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("detailid").getAsString().equals(r.s("detailid"))) {
                    d.addProperty("score", String.valueOf(score));
                    return ok("评分成功", "");
                }
            }
        }
        return fail("作业不存在");
    }

    private JsonObject task(String id) {
        for (JsonObject t : tasks) {
            if (t.get("id").getAsString().equals(id)) return t;
        }
        return null;
    }

    /** A new task when id is empty, else the task of that id changed. tasktype 1-5 (music ... action). */
    private JsonObject setTask(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        if (r.s("classid").isEmpty()) return fail("请选择班级");
        if (!r.s("tasktype").matches("[1-5]")) return fail("请选择任务类型");
        if (!"1".equals(r.s("wholeclass")) && r.s("studentIds").isEmpty()) return fail("请选择学生");
        JsonObject t = r.s("id").isEmpty() ? new JsonObject() : task(r.s("id"));
        if (t == null) return fail("任务不存在");
        if (!t.has("id")) {
            t.addProperty("id", String.valueOf(tasks.size() + 1));
            t.addProperty("taskstatus", "1");
            tasks.add(t);
        }
        for (String f : new String[]{"tasktype", "specification", "source", "sourceName", "eggid", "classid",
                "wholeclass", "studentIds", "teacherid", "teachername"}) {
            t.addProperty(f, r.s(f));
        }
        t.addProperty("timestamp", System.currentTimeMillis());
        return ok("保存成功", "");
    }

    JsonObject enrol(String classid, int id, String name) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("studentname", name);
        s.addProperty("classid", classid);
        students.put(id, s);
        return s;
    }

    /** The students of the ids (comma-separated) as the roster holds them; one it doesn't hold by id alone. */
    private JsonArray students(String ids) {
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.isEmpty()) continue;
            JsonObject s = new JsonObject();
            s.addProperty("id", Integer.parseInt(id));
            list.add(students.getOrDefault(Integer.parseInt(id), s));
        }
        return list;
    }

    /** The task of id, with its students (studentList) as the roster holds them; one it doesn't hold by id alone. */
    private JsonObject taskInfo(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonObject t = task(r.s("id"));
        if (t == null) return fail("任务不存在");
        JsonObject out = t.deepCopy();
        out.add("studentList", students(t.get("studentIds").getAsString()));
        return ok("", out);
    }
}

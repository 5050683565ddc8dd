/*
 * Stand-in for the backend's ("Robot" service) calls of the control screens, part of stubs/server
 * (see RobotServer): the question bank that the robot asks from (its types, the questions of a
 * type, the answer options of a question), which the text control and monitoring screens read.
 * The bank is the service's own content: a small fixed catalogue here.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.RobotServer.fail;
import static server.RobotServer.ok;
import static server.RobotServer.relogin;

public class ControlCalls implements RobotServer.Calls {
    /** first-level types: name, typeid; each with its second-level types: name, typeid, code */
    private static final String[][] TYPES = {{"家庭学习", "1"}, {"生活常识", "2"}};
    private static final String[][] SUB_TYPES = {
            {"1", "小学一年级", "1", "101"}, {"1", "小学二年级", "2", "102"}, {"2", "安全", "1", "201"}};
    /** questions: id, second-level code, text, then answer options, the right one marked with a leading '*' */
    private static final String[][] QUESTIONS = {
            {"1", "101", "1加1等于几？", "*2", "3"},
            {"2", "101", "一个星期有几天？", "*7", "5"},
            {"3", "102", "10减4等于几？", "*6", "4"},
            {"4", "201", "过马路要看什么？", "*红绿灯", "天空"}};

    private final RobotServer server;

    ControlCalls(RobotServer server) {
        this.server = server;
    }

    @Override
    public JsonObject call(String key, Request r) {
        switch (key) {
            case "userctrlegg/getquestionlist": return answers(r);
            case "userctrlegg/getQuestionType": return types(r);
            case "userctrlegg/getquestionlistbytype": return questions(r);
            default: return null;
        }
    }

    /** data: loginkey, questionid. Reply data: the question's answer options (QuestionBean). */
    private JsonObject answers(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        for (String[] q : QUESTIONS) {
            if (!q[0].equals(r.s("questionid"))) continue;
            JsonArray options = new JsonArray();
            for (int i = 3; i < q.length; i++) {
                JsonObject o = question(q[0] + "-" + (i - 2), q[i].replace("*", ""));
                o.addProperty("question_belong_id", q[0]);
                o.addProperty("questioncondition", q[i].startsWith("*") ? "1" : "0");
                options.add(o);
            }
            return ok("", options);
        }
        return fail("没有该问题");
    }

    /** data: loginkey. Reply data: the type tree (QuestionTypeBean with its data_sub). */
    private JsonObject types(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonArray types = new JsonArray();
        for (String[] t : TYPES) {
            JsonObject type = new JsonObject();
            type.addProperty("name", t[0]);
            type.addProperty("typeid", t[1]);
            JsonArray subs = new JsonArray();
            for (String[] s : SUB_TYPES) {
                if (!s[0].equals(t[1])) continue;
                JsonObject sub = new JsonObject();
                sub.addProperty("name", s[1]);
                sub.addProperty("typeid", s[2]);
                sub.addProperty("code", s[3]);
                subs.add(sub);
            }
            type.add("data_sub", subs);
            types.add(type);
        }
        return ok("", types);
    }

    /** data: loginkey, typeid (a second-level code). Reply data: the type's questions (QuestionBean). */
    private JsonObject questions(Request r) {
        if (server.loggedIn(r) == null) return relogin();
        JsonArray list = new JsonArray();
        for (String[] q : QUESTIONS) {
            if (q[1].equals(r.s("typeid"))) list.add(question(q[0], q[2]));
        }
        return ok("", list);
    }

    private static JsonObject question(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("questionid", id);
        o.addProperty("questionname", name);
        o.addProperty("questiontype", "0");
        return o;
    }
}

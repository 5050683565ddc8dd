/*
 * Stand-in for the backend's ("Robot" service) user account, part of stubs/server (see RobotServer).
 * The serialized fields are the ones the app reads into com.teldelio.user.domain.NUserBean;
 * Gson leaves the transient ones out of every reply.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class User {
    String phone;
    String nickname;
    String hxusername;
    String hxpassword;
    String existninepwd = "0";
    String sex = "";
    String birthday = "";
    String regdate;
    String loginkey;
    String userid;
    String headico = "";
    String user_type = "1";
    int email_activate;
    String email = "";

    transient String password;
    transient String gtclientid;
    /** questionfeedback records: theme, content, time */
    transient List<JsonObject> feedback = new ArrayList<>();
}

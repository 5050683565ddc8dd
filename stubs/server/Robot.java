/*
 * Stand-in for the backend's ("Robot" service) robot record, part of stubs/server (see RobotServer):
 * a robot that has registered (RobotServer.registerRobot), with its chat user, password, settings,
 * bind password and delivery address. Who is bound to it is in RobotServer.bindings, the bind
 * requests waiting for its owner in RobotServer.bindRequests. The serialized fields are the ones
 * the app reads into com.teldelio.user.domain.NRobotBean.
 */
package server;

class Robot {
    /** the number the newer replies name it by (robotId) */
    transient int id;
    String eggid;
    String nickname = "蛋壳";
    String hxusername;
    String headico = "";
    /** 0 offline, 1 idle, 2 and 3 under control, 4 asleep, 5 powered off */
    String eggtype = "1";
    String msg = "";
    String egg_pronunciation = "0";
    String egg_speed = "2";
    String egg_intonation = "1";
    String egg_volume = "3";
    String egg_spell = "0";

    /** the robot account's password: the first binder proves the robot with it */
    transient String pwd;
    /** the owner's bind password for the others, its validity in hours ("0" for ever) and its end */
    transient String bindpwd = "";
    transient String bindtime = "";
    transient long bindpwdUntil;
    /** the phone of the user whom the robot is controlled by, "" when nobody */
    transient String controller = "";
    /** the delivery address the first binder gave */
    transient String address = "";
    transient String username = "";
    transient String userphone = "";
    transient String addressTime = "";

    /** One user bound to a robot: role "0" owner, "1" member. */
    static class Binding {
        final User user;
        final Robot robot;
        String roleid;
        final String binddate;
        String permission_type = "0";

        Binding(User user, Robot robot, String roleid, String binddate) {
            this.user = user;
            this.robot = robot;
            this.roleid = roleid;
            this.binddate = binddate;
        }
    }

    /** A user's request to be bound to a robot: result 0 waiting, 1 accepted, 2 refused. */
    static class BindRequest {
        final User user;
        final Robot robot;
        final String time;
        int result;

        BindRequest(User user, Robot robot, String time) {
            this.user = user;
            this.robot = robot;
            this.time = time;
        }
    }
}

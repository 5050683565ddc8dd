/*
 * Gson type token for a list of NRobotBean that also keeps a RobotsLoadCallback in owner.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.NRobotBean;

import java.util.List;

class RobotListTypeToken extends TypeToken<List<NRobotBean>> {
    final RobotsLoadCallback owner;

    RobotListTypeToken(RobotsLoadCallback owner) {
        this.owner = owner;
    }
}

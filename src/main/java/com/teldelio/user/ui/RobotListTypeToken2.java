package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.NRobotBean;

import java.util.List;

/**
 * The subclass lets Gson read the generic List<NRobotBean> type at runtime.
 */
class RobotListTypeToken2 extends TypeToken<List<NRobotBean>> {
    final RobotsOldResultCallback owner;

    RobotListTypeToken2(RobotsOldResultCallback owner) {
        super();
        this.owner = owner;
    }
}

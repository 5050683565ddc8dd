/*
 * Wraps the full binding history as a list of BindInfoBean; the getter hands back the stored list
 * itself, and it is null until set.
 */
package com.teldelio.user.bean;

import java.util.List;

/**
 * 所有绑定信息的反馈类
 */
public class BindResponseAllBean extends BaseBean{
    private List<BindInfoBean> bandRobotHistoryRecord;

    public List<BindInfoBean> getBandRobotHistoryRecord() {
        return bandRobotHistoryRecord;
    }

    public void setBandRobotHistoryRecord(List<BindInfoBean> bandRobotHistoryRecord) {
        this.bandRobotHistoryRecord = bandRobotHistoryRecord;
    }
}

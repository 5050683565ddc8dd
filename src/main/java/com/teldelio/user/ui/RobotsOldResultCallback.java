/*
 * Applies the robot list reply on the old robots screen. The refresh button is hidden first and
 * shown again for an empty reply or an error. The refresh indicator is stopped on every path. A
 * non-empty reply is parsed into NRobotBean items, shown, and the robot names are saved.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class RobotsOldResultCallback implements BaseActivity.JsonCallback {
    private final RobotsOldActivity activity;

    RobotsOldResultCallback(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // An empty result keeps the previous list and stops the refresh indicator.
        if (!TextUtils.isEmpty(result)) {
            // The parsed list replaces robots before refreshRobots and saveRobotNames run, and
            // both calls work from this new list, so they must stay after the assignment.
            activity.robots = JsonUtils.parseList(result, NRobotBean.class, new RobotListTypeToken2(this).getType());

            activity.refreshRobots();
            activity.refreshView.stopRefresh();
            activity.saveRobotNames();
        } else {
            activity.refreshButton.setVisibility(View.VISIBLE);
            activity.showToastMessage("操作失败");
            activity.refreshView.stopRefresh();
        }
    }

    @Override
    public void onError(String result) {
        activity.refreshButton.setVisibility(View.VISIBLE);
        LogUtils.error(BaseActivity.tag, "请求失败");
        activity.refreshView.stopRefresh();
    }
}

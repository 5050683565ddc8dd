/*
 * Handles the answer to the robot list request for RobotsActivity. On a non-empty body it parses
 * the robots, sets the list layout's left margin, then refreshes the list and saves it to prefs.
 * On an empty body or an error it shows the refresh button instead. Every onSuccess call, empty or
 * not, ends by requesting the latest version; onError does not.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class RobotsLoadCallback implements BaseActivity.RequestCallback {
    final RobotsActivity activity;

    RobotsLoadCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    /**
     * The response body comes in data. An empty body counts as a failure and shows the refresh
     * button.
     */
    @Override
    public void onSuccess(String data, String msg, String state) {
        // INVISIBLE keeps the space while the button is hidden.
        this.activity.refreshButton.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(data)) {
            this.activity.robotList = JsonUtils.parseList(data, NRobotBean.class, new RobotListTypeToken(this).getType());
            // Any count other than exactly one, including a null result from parsing, gets a plain
            // 10dp left margin.
            if (this.activity.robotList == null || this.activity.robotList.size() != 1) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.robotListLayout.getLayoutParams();
                layoutParams.setMargins(this.activity.dpToPx(10.0f), 0, 0, 0);
                this.activity.robotListLayout.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.activity.robotListLayout.getLayoutParams();
                // A single robot is centred: the margin is half the screen width minus 120dp,
                // which centres a 240dp-wide item. For example, a 1080px screen at density 3 gives
                // 540 - 360 = 180px.
                layoutParams2.setMargins((this.activity.context.getResources().getDisplayMetrics().widthPixels / 2) - this.activity.dpToPx(120.0f), 0, 0, 0);
                this.activity.robotListLayout.setLayoutParams(layoutParams2);
            }
            this.activity.refreshRobots();
            this.activity.saveRobotsToPrefs();
        } else {
            this.activity.refreshButton.setVisibility(View.VISIBLE);
            this.activity.showToastMessage("操作失败");
        }
        this.activity.requestLatestVersion();
    }

    @Override
    public void onError(String msg) {
        this.activity.refreshButton.setVisibility(View.VISIBLE);
        // On a request error no toast is shown, only the refresh button and a log line.
        LogUtils.error(BaseActivity.tag, "请求失败");
    }
}

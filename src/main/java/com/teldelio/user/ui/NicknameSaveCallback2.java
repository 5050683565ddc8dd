/*
 * After a successful nickname save, returns RESULT_OK with the nickname under "robot_nickname". It
 * then records the nickname locally, keyed by the robot's hxusername, updates the static
 * NRobotDetailActivity.robot and the "robot_nickname" preference, and closes the screen.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

class NicknameSaveCallback2 implements BaseActivity.RequestCallback {
    final FixNicknameActivity activity;
    final String nickname;

    NicknameSaveCallback2(FixNicknameActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("robot_nickname", nickname));
        //本地保存该昵称
        RobotsActivity.putPrefEntry(activity, NRobotDetailActivity.robot.getHxusername(), nickname);
        NRobotDetailActivity.robot.setNickname(nickname);
        UserPrefs.getInstance().putValue("robot_nickname", nickname);
        // setResult must run before finish for the result to reach the caller.
        activity.finish();
    }

    @Override
    public void onError(String errMsg) {

    }
}

package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

/**
 * Once the server renames the robot, the new nickname shows here, in the robot bean handed back,
 * and in the local name table.
 */
class AboutEggrobotNicknameCallback implements BaseActivity.RequestCallback {
    final AboutEggrobotActivity activity;
    final String nickname;

    AboutEggrobotNicknameCallback(AboutEggrobotActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.robotBean.setNickname(nickname);
        activity.nicknameText.setText(nickname);
        RobotsActivity.putPrefEntry(activity, activity.robotBean.getHxusername(), nickname);
    }

    @Override
    public void onError(String msg) {
    }
}

/*
 * On a successful nickname save, stores the name in preferences, on the current user and in the
 * view, then closes the dialog; on error it does nothing and the dialog stays open.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

class NicknameSaveCallback4 implements BaseActivity.RequestCallback {
    final RobotsActivity activity;
    final String nickname;

    NicknameSaveCallback4(RobotsActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        UserPrefs.getInstance().putValue("nickname", nickname);
        BaseActivity.currentUser.setNickname(nickname);
        activity.nicknameView.setText(nickname);
        activity.nicknameDialog.dismiss();
    }

    @Override
    public void onError(String errorMsg) {
    }
}

package com.teldelio.user.ui;

import android.app.Activity;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

/**
 * On success the new nickname is stored in preferences and on the current user, then the screen
 * returns RESULT_OK with it ("nickname"). On error the screen stays open with no message.
 */
class NicknameCallback implements BaseActivity.RequestCallback {
    final FixNicknameActivity activity;
    final String value;

    NicknameCallback(FixNicknameActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onSuccess(String result, String loginKey, String msg) {
        UserPrefs.getInstance().putValue("nickname", this.value);
        BaseActivity.currentUser.setNickname(this.value);
        this.activity.setResult(Activity.RESULT_OK, new android.content.Intent().putExtra("nickname", this.value));
        this.activity.finish();

    }

    @Override
    public void onError(String error) {

    }
}

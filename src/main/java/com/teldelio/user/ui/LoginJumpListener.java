package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.TypewriterTextAnimator;

/**
 * Opens login and finishes this activity, so back does not return here. enabled is only logged.
 */
class LoginJumpListener implements TypewriterTextAnimator.JumpCallback {
    private final ShareEarthListener callback;

    LoginJumpListener(ShareEarthListener callback) {
        this.callback = callback;
    }

    @Override
    public void onJump() {
        LogUtils.error(BaseActivity.tag, "isJump--->" + callback.outer.activity.enabled);
        Intent intent = new Intent(callback.outer.activity, LoginActivity.class);
        callback.outer.activity.startActivity(intent);
        callback.outer.activity.finish();
    }
}

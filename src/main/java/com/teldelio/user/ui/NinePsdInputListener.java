/*
 * Drives two-step pattern setup. While patternEnabled is true, the entry is the first one and is
 * stored in activity.pattern. Once it is false, each entry is a confirmation that must match the
 * stored pattern before saveHandPassword is called.
 */
package com.teldelio.user.ui;

import com.teldelio.user.view.commonview.Lock9View;

/**
 * 九宫格密码设置 - 输入完成监听
 */
class NinePsdInputListener implements Lock9View.OnPatternListener {

    final NinePsdActivity activity;

    NinePsdInputListener(NinePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternEntered(String mPwd) {
        // Patterns shorter than four characters are rejected before any state changes.
        if (mPwd.length() < 4) {
            activity.showToastMessage("密码不能小于四位");
            return;
        }
        if (!activity.patternEnabled) {
            // 第二次输入，与第一次保存的密码比对
            if (mPwd.equals(activity.pattern)) {
                activity.saveHandPassword(activity.pattern);
            } else {
                // On a mismatch patternEnabled stays false, so the next entry is again checked
                // against the first. For example, 1234 then 1243 shows this toast and waits for
                // another try.
                activity.showToastMessage("两次密码不一致");
            }
        } else {
            // 第一次输入，保存密码并提示再次输入
            if (activity.patternEnabled) {
                activity.showToastMessage("请设置第二次");
                activity.patternEnabled = false;
            }
            activity.pattern = mPwd;
        }
    }
}

/*
 * Closes the pattern setup screen once the save request answers: the result is logged, a success
 * toast is shown and the activity finishes, whatever the result text says.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

/**
 * 九宫格密码设置成功回调
 */
class PsdSettingCallback implements BaseActivity.MessageCallback {

    final NinePsdActivity activity;

    PsdSettingCallback(NinePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        LogUtils.error(BaseActivity.tag, result);
        activity.showToastMessage("设置成功");
        activity.finish();
    }
}

package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

/**
 * Result of saving the sleep lamp: the screen keeps the saved value, or puts the switch back when
 * the server refuses it.
 */
class NightModeCallback implements BaseActivity.RequestCallback {
    final NightModeSettingActivity activity;
    final String flag;

    NightModeCallback(NightModeSettingActivity activity, String flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        if (activity.eggSetting != null) {
            activity.eggSetting.setSleep_lamp(flag);
        }
    }

    @Override
    public void onError(String msg) {
        activity.lightSwitch.setChecked(!"1".equals(flag));
    }
}

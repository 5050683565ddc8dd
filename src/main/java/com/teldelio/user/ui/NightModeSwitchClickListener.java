package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.DialogUtils;

/**
 * The state of the week switch after the tap picks the dialog: turning on or off is confirmed,
 * and cancelling puts the switch back.
 */
class NightModeSwitchClickListener implements View.OnClickListener {
    final NightModeSettingActivity activity;

    NightModeSwitchClickListener(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.weekSwitch.isChecked()) {
            activity.loadingHelper = DialogUtils.showCustomConfirmDialog(activity, "温馨提示", "开启后，蛋壳将在设定的时间进入夜间模式", "",
                    new DialogCallbackAdapter(this), new SwitchRevertCancelListener(this));
        } else {
            activity.loadingHelper = DialogUtils.showCustomConfirmDialog(activity, "温馨提示", "关闭后，蛋壳将不再自动进入夜间模式", "",
                    new EmptyCallback(this), new CancelDialogListener(this));
        }
        activity.loadingHelper.setCanceledOnTouchOutside(false);
    }
}

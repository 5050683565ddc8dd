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
            activity.confirmDialog = DialogUtils.showCustomConfirmDialog(activity, "温馨提示", activity.nightModeOpenTip, "",
                    new DialogCallbackAdapter(this), new SwitchRevertCancelListener(this));
        } else {
            activity.confirmDialog = DialogUtils.showCustomConfirmDialog(activity, "温馨提示", activity.nightModeCloseTip, "",
                    new EmptyCallback(this), new CancelDialogListener(this));
        }
        activity.confirmDialog.setCanceledOnTouchOutside(false);
    }
}

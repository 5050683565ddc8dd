/*
 * On each tap of the light switch, opens a confirm dialog whose tip and callbacks depend on the
 * switch's checked state after the tap. Checked gets the open tip with confirm and
 * uncheck-on-cancel handlers; unchecked gets the close tip with stop and cancel handlers.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.DialogUtils;

class NightModeSwitchListener implements View.OnClickListener {
    final NightModeSettingActivity activity;

    NightModeSwitchListener(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(this.activity.lightSwitch.isChecked()) {
            this.activity.confirmDialog = DialogUtils.showCustomConfirmDialog(this.activity, "温馨提示", this.activity.sleepLampOpenTip, "", new ConfirmCallback(this), new UncheckOnCancelListener(this));
        } else {
            this.activity.confirmDialog = DialogUtils.showCustomConfirmDialog(this.activity, "温馨提示", this.activity.sleepLampCloseTip, "", new StopCallback(this), new NightModeCancelListener(this));
        }

        // Applies to whichever dialog was just stored, so a touch outside it cannot dismiss it.
        this.activity.confirmDialog.setCanceledOnTouchOutside(false);
    }
}

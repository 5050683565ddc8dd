/*
 * Reacts to the night-mode master switch. Turning it off closes both the workday and weekend
 * settings and hides the weekly layout. Turning it on opens only the workday setting and leaves
 * the weekend setting and the layout's visibility untouched.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.teldelio.user.utils.LogUtils;

//夜间模式检查监听器
class NightModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NightModeSettingActivity activity;

    NightModeCheckedListener(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtils.debug("onCheckedChanged mSwitchWeek.isChecked()===", "=" + isChecked);
        if (!isChecked) {
            activity.workdaySetting.setOpen(false);
            activity.weekendSetting.setOpen(false);
            activity.weekSettingLayout.setVisibility(View.GONE);
        } else {
            activity.workdaySetting.setOpen(true);
        }
    }
}

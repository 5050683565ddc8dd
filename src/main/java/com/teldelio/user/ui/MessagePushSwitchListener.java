/*
 * Master push switch: saves its state as "true" or "false" under gtswitch and keeps the two
 * sub-switches enabled only while it is on.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

class MessagePushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MessageActivity host;

    MessagePushSwitchListener(MessageActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UserPrefs.getInstance().putValue("gtswitch", isChecked + "");
        // Turning it off also unselects both sub-switches; turning it on leaves their selection as
        // it was.
        if (!isChecked) {
            LogUtils.error(BaseActivity.TAG, "消息推送关闭");
            host.sysMsgSwitch.setSelected(isChecked);
            host.requestMsgSwitch.setSelected(isChecked);
        } else {
            LogUtils.error(BaseActivity.TAG, "消息推送打开");
        }
        host.sysMsgSwitch.setEnabled(isChecked);
        host.requestMsgSwitch.setEnabled(isChecked);
    }
}

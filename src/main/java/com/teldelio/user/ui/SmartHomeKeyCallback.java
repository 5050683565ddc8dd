/*
 * Builds and sends an orderSmartHome message for the pressed TV remote key once an image callback
 * finishes. The message text is a power prefix, then a key command, a dash and a description. The
 * prefix is "1" when isLedOn is set and "2" otherwise. Only the power key changes state, by
 * flipping isPowerOn.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.MessageSender;

class SmartHomeKeyCallback implements ImageUtils.Callback2 {
    final TelecontrolTVTwoActivity activity;
    final View view;

    SmartHomeKeyCallback(TelecontrolTVTwoActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFinished() {

        // Example: with isLedOn true and the volume-up key, the sent text is "122-获取音量加信号".
        String power = activity.isLedOn ? "1" : "2";
        String desc = "";
        String cmd = "";

        switch (view.getId()) {

            case R.id.btn_onoff: // 开关电视
                // Both branches send "10" when the TV is recorded as off and "11" when it is on,
                // then flip isPowerOn; only the description depends on isLedOn.
                if (activity.isLedOn) {
                    cmd = "11";

                    if (!activity.isPowerOn) {
                        cmd = "10";
                    }

                    desc = activity.isPowerOn ? "获取电视关机信号" : "获取电视开机信号";

                    activity.isPowerOn = !activity.isPowerOn;
                } else {
                    cmd = "11";

                    if (!activity.isPowerOn) {
                        cmd = "10";
                    }

                    desc = activity.isPowerOn ? "关闭电视" : "打开电视";

                    activity.isPowerOn = !activity.isPowerOn;
                }

                break;
            case R.id.btn_vol_up: // 音量加
                cmd = "22";
                desc = activity.isLedOn ? "获取音量加信号" : "调高音量";
                break;
            case R.id.btn_vol_down: // 音量减
                cmd = "23";
                desc = activity.isLedOn ? "获取音量减信号" : "降低音量";
                break;
            case R.id.btn_chan_up: // 频道上升(下一频道)
                cmd = "24";
                desc = activity.isLedOn ? "获取频道加信号" : "下一个频道";
                break;
            case R.id.btn_chan_down: // 频道减
                cmd = "25";
                desc = activity.isLedOn ? "获取频道减信号" : "上一个频道";
                break;
        }

        // A view id not listed in the switch still sends a message, with an empty command and
        // description, for example "2-".
        MessageSender.sendOrderMessage("orderSmartHome", power + cmd + "-" + desc, activity.username);
    }
}

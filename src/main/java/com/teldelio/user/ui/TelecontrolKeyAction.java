/*
 * Runs after a TV remote button's ImageUtils effect finishes. It builds a key order from the
 * learning mode (isLedOn), the pressed button and the power state, then sends it as
 * "orderSmartHome" to the activity's username.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.MessageSender;

class TelecontrolKeyAction implements ImageUtils.Callback2 {

    final TelecontrolTVActivity activity;
    final View view;

    TelecontrolKeyAction(TelecontrolTVActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFinished() {
        String defType;
        String code = "";
        String msg = "";
        // defType is "1" in learning mode (isLedOn) and "2" otherwise, and it forms the first
        // character of the payload.
        if (activity.isLedOn) {
            defType = "1";
        } else {
            defType = "2";
        }
        // For example, with isLedOn false, isPowerOn false and btn_onoff, the code is "10" and the
        // message "打开电视". The payload is "210-打开电视", and isPowerOn becomes true. With isLedOn true
        // and btn_vol_up, the payload is "112-获取音量加信号".
        switch (view.getId()) {
            case R.id.btn_onoff:
                if (activity.isLedOn) {
                    if (activity.isPowerOn){//电视打开状态,可关闭电视
                        code = "11";
                    } else {//电视关闭状态,可打开电视
                        code = "10";
                    }
                    msg = activity.isPowerOn ? "获取电视关机信号" : "获取电视开机信号";
                    // The message is chosen before the flip, so it describes the state before the
                    // press. isPowerOn flips locally whether or not the order is delivered.
                    activity.isPowerOn = !activity.isPowerOn;
                } else {
                    if (activity.isPowerOn){//电视打开状态,可关闭电视
                        code = "11";
                    } else {//电视关闭状态,可打开电视
                        code = "10";
                    }
                    msg = activity.isPowerOn ? "关闭电视" : "打开电视";
                    activity.isPowerOn = !activity.isPowerOn;

                }
                break;
            case R.id.btn_vol_up:
                code = "12";
                msg = activity.isLedOn ? "获取音量加信号" : "调高音量";
                break;
            case R.id.btn_vol_down:
                code = "13";
                msg = activity.isLedOn ? "获取音量减信号" : "降低音量";
                break;
            case R.id.btn_chan_up:
                code = "14";
                msg = activity.isLedOn ? "获取频道加信号" : "下一个频道";
                break;
            case R.id.btn_chan_down:
                code = "15";
                msg = activity.isLedOn ? "获取频道减信号" : "上一个频道";
                break;
            // An unknown view id leaves code and msg empty, so the payload is just "1-" or "2-".
            default:
                break;
        }
        MessageSender.sendOrderMessage("orderSmartHome", defType + code + "-" + msg, activity.username);
    }
}

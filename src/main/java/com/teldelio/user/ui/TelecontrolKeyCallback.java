/*
 * When ImageUtils reports onFinished, builds a smart home code for the pressed air conditioner
 * key. The code is a prefix from isLedOn, a two-digit infrared number chosen by button id, a
 * hyphen and an order name that also depends on isLedOn. It is sent as orderSmartHome to the
 * activity's username.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.MessageSender;

class TelecontrolKeyCallback implements ImageUtils.Callback2 {
    private final TelecontrolAirConditionActivity activity;
    private final View view;

    TelecontrolKeyCallback(TelecontrolAirConditionActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFinished() {
        String prefix = activity.isLedOn ? "1" : "2";
        String infrared = "";
        String order = "";
        switch (view.getId()) {
            case R.id.btn_onoff:
                //空调开关
                infrared = "30";
                order = activity.isLedOn ? "获取空调开关信号" : "空调开关";
                break;

            case R.id.btn_vol_up:
                //制热模式
                infrared = "31";
                order = activity.isLedOn ? "获取制热模式信号" : "制热模式";
                break;

            case R.id.btn_vol_down:
                //制冷模式
                infrared = "32";
                order = activity.isLedOn ? "获取制冷模式信号" : "制冷模式";
                break;

            case R.id.btn_chan_up:
                //调高温度
                infrared = "33";
                order = activity.isLedOn ? "获取调高温度信号" : "调高温度";
                break;

            case R.id.btn_chan_down:
                //降低温度
                infrared = "34";
                order = activity.isLedOn ? "获取降低温度信号" : "降低温度";
                break;
            // An unmatched id leaves infrared and order empty, so a code such as "2-" is still
            // sent.
            default:
                break;
        }
        // Example: with isLedOn false, btn_vol_up gives type "231" and code "231-制热模式"; with
        // isLedOn true, it gives "131-获取制热模式信号".
        String type = prefix + infrared;
        String code = type + "-" + order;

        MessageSender.sendOrderMessage("orderSmartHome", code, activity.username);
    }
}

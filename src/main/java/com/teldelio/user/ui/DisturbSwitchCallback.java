package com.teldelio.user.ui;

import android.view.View;
import android.widget.Switch;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.MessageSender;

class DisturbSwitchCallback implements BaseActivity.RequestCallback {
    final NRobotDetailActivity activity;
    final String key;
    final View view;

    DisturbSwitchCallback(NRobotDetailActivity activity, String key, View view) {
        this.activity = activity;
        this.key = key;
        this.view = view;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        // Any state other than "1", including empty, counts as rejected. The switch is set
        // opposite to the cached mode and the cached mode is flipped, so the two stay in
        // agreement.
        if (!StringUtils.isNotEmpty(state) || !"1".equals(state)) {
            Switch switchView = (Switch) this.view;
            switchView.setChecked(!"1".equals(this.activity.eggSetting.getAnti_interference_mode()));
            this.activity.eggSetting.setAnti_interference_mode("1".equals(this.activity.eggSetting.getAnti_interference_mode()) ? "0" : "1");
            this.view.refreshDrawableState();
            return;
        }
        // The robot is told only after the server has accepted the change.
        MessageSender.sendOrderMessage("robot_order_sendhx_jsondata", JsonUtils.buildMessage("disturb", this.key, "防干扰模式开关，1打开，0关闭"), NRobotDetailActivity.robot.getHxusername());
    }

    @Override
    public void onError(String errorMsg) {
        // A request error reverts the switch and the cached mode, flips the view's selected
        // state and redraws it.
        Switch switchView = (Switch) this.view;
        switchView.setChecked(!"1".equals(this.activity.eggSetting.getAnti_interference_mode()));
        this.activity.eggSetting.setAnti_interference_mode("1".equals(this.activity.eggSetting.getAnti_interference_mode()) ? "0" : "1");
        this.view.setSelected(!this.view.isSelected());
        this.view.refreshDrawableState();
    }
}

/*
 * Relays each order string from the direction control to the peer through RechargeStatusUtils,
 * passing the activity's self reference, the order, the peer name and the "robot_order_content"
 * message type.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.RechargeStatusUtils;
import com.teldelio.user.view.commonview.ControlDirectionView;

//方向盘命令监听器
class DirectionCommandListener implements ControlDirectionView.MoveListener{
    final MonitoringActivity activity;

     DirectionCommandListener(MonitoringActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCommand(String order) {
        RechargeStatusUtils.sendOrderWithChargeCheck(activity.selfRef, order, activity.peerName, "robot_order_content");
    }
}

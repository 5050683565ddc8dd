/*
 * Dialog confirm action that, on each confirmation, sends the stored order to the stored robot
 * through MessageSender under one fixed message type.
 */
package com.teldelio.user;

import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.MessageSender;

class SendRobotOrderCallback implements DialogUtils.ConfirmListener {
    final BaseActivity.SecondConfirmReceiver receiver;
    final String order;
    final String robot;

    SendRobotOrderCallback( BaseActivity.SecondConfirmReceiver receiver,String order,String robot) {
        this.receiver=receiver;
        this.order=order;
        this.robot=robot;
    }

    /**
     * Order and robot are passed on unchanged, so confirming twice sends the same message twice.
     */
    @Override
    public void onConfirm() {
        MessageSender.sendOrderMessage("robot_order_sendhx_jsondata_force", order, robot);
    }
}

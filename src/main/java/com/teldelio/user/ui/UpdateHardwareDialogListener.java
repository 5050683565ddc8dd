/*
 * Dialog button handler that sends the order "orderVolume" with argument "updateHardwareProgram".
 * It does this whatever the value of which is.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

import com.teldelio.user.utils.MessageSender;

class UpdateHardwareDialogListener
    implements android.content.DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        // The target is read from the static robot field at click time, not from host.
        MessageSender.sendOrderMessage("orderVolume", "updateHardwareProgram", NRobotDetailOldActivity.robot.getHxusername());
    }

    UpdateHardwareDialogListener(com.teldelio.user.ui.NRobotDetailOldActivity.ReceiverHandler host) {
        this.host = host;
    }

    final com.teldelio.user.ui.NRobotDetailOldActivity.ReceiverHandler host;
}

/*
 * Reports the result of a message send as a toast on the activity, reached through the play
 * runnable's holder, task and owner chain, with one text for failure and another for success.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SendResultCallback2
   implements MessageSender.MessageSendListener {

    final RobotOrderPlayRunnable outer;

    SendResultCallback2(RobotOrderPlayRunnable outer)
    {
        this.outer = outer;
    }

    @Override
    public void onError(int code, String error)
    {
        // The error code and message are not shown; every failure gets the same toast.
        outer.holder.task.owner.activity.showToastMessage("\u53D1\u9001\u5931\u8D25");
    }

    @Override
    public void onSuccess()
    {
        outer.holder.task.owner.activity.showToastMessage("\u53D1\u9001\u6210\u529F");
    }
}

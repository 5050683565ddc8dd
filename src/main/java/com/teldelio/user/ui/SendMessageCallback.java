/*
 * Reports the result of a message sent from the monitoring list. Both outcomes go through
 * runOnUiThread, which runs the runnable at once if already on the UI thread. Success also logs a
 * fixed message.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

class SendMessageCallback
    implements MessageSender.MessageSendListener
{

    SendMessageCallback(MonitoringItemClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onSuccess()
    {
        LogUtils.error(MonitoringActivity.TAG, "\u53D1\u9001\u6210\u529F");
        outer.activity.runOnUiThread(new SendSuccessRunnable11(this));
    }

    @Override
    public void onError(int code, String error)
    {
        outer.activity.runOnUiThread(new SendFailureRunnable4(this));
    }

    final MonitoringItemClickListener outer;
}

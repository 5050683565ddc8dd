/*
 * Message-send listener that posts ClearInputTask2 to the activity's UI thread after a successful
 * send; send errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

// 发送成功后切换到ui线程
class RunOnUiCallback2 implements MessageSender.MessageSendListener {
    final MonitoringItemClickListener owner;

    RunOnUiCallback2(MonitoringItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {

        owner.activity.runOnUiThread(new ClearInputTask2(this));
    }

    @Override
    public void onError(int code, String error) {

    }
}

package com.teldelio.user.ui;

import com.teldelio.user.common.ToastUtils;

/**
 * Shows the 发送失败 toast on the callback's activity.
 */
class SendFailedToastRunnable implements Runnable {
    final VideoCallCallback sender;

    SendFailedToastRunnable(VideoCallCallback sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        ToastUtils.showToast(sender.activity, "发送失败");
    }
}

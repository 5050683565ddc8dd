/*
 * A Runnable that shows a "发送成功" (sent successfully) toast on the activity held by its
 * VideoCallCallback.
 */
package com.teldelio.user.ui;

import com.teldelio.user.common.ToastUtils;

class SendSuccessToast implements Runnable {
    final VideoCallCallback sender;

    SendSuccessToast(VideoCallCallback sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        ToastUtils.showToast(sender.activity, "发送成功");
    }
}

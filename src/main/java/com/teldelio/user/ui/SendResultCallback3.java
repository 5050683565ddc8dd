/*
 * Reports the result of sending a message from a resource item click as a toast on the fragment's
 * activity: 发送成功 (sent) on success, and 发送失败 (failed) on any error, whatever its code.
 */
package com.teldelio.user.ui;

import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.MessageSender;

class SendResultCallback3
        implements MessageSender.MessageSendListener {

    final ResourceClassifyItemClickListener owner;

    SendResultCallback3(ResourceClassifyItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(this.owner.fragment.getActivity(), "发送成功");
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.showToast(this.owner.fragment.getActivity(), "发送失败");
    }
}
